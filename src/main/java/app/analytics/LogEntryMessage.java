/*
 * Message with name and value string fields, both starting as empty strings rather than null.
 * dispatch answers the same numbered requests as ConfigMessage and returns a new
 * LogEntryMessageBuilder for method 5. The static block registers DEFAULT_INSTANCE under its
 * class.
 */
package app.analytics;

/** Log entry proto message */
public final class LogEntryMessage extends GeneratedMessage<LogEntryMessage, LogEntryMessageBuilder>
    implements MessageOrBuilder {
  public static final LogEntryMessage DEFAULT_INSTANCE;

  public int bitField;
  public String name_ = "";
  public String value_ = "";

  public LogEntryMessage() {}

  @Override
  public final Object dispatch(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] objects = new Object[] {"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new LogEntryMessage();
      case 4:
        return new LogEntryMessageBuilder();
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    DEFAULT_INSTANCE = new LogEntryMessage();
    GeneratedMessage.defaultInstances
        .put(LogEntryMessage.class, DEFAULT_INSTANCE);
  }
}
