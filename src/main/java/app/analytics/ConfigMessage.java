/*
 * Message holding a list of long values and an int count whose presence is tracked by bit 0 of
 * bitField; dispatch answers numbered operation requests, and the static block registers one
 * default instance for the class.
 */
package app.analytics;

/** Config proto message. */
public final class ConfigMessage extends GeneratedMessage<ConfigMessage, ConfigValuesBuilder>
    implements MessageOrBuilder {
  public static final ConfigMessage DEFAULT_INSTANCE;

  public int bitField;
  public LongList values_;
  public int count_;

  public ConfigMessage() {
    super();
    values_ = LongArrayList.EMPTY;
    count_ = 0;
  }

  @Override
  public final Object dispatch(int method, Object arg0, Object arg1) {
    // Codes are shifted down by one, so method 4 reaches case 3 and returns a fresh ConfigMessage;
    // codes outside 1 to 6 fall through and return null.
    switch (method - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        Object[] objects = new Object[] {"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ConfigMessage();
      case 4:
        return new ConfigValuesBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  static {
    DEFAULT_INSTANCE = new ConfigMessage();

    GeneratedMessage.defaultInstances
        .put(ConfigMessage.class, DEFAULT_INSTANCE);
  }

  public final int getValuesCount() {
    return values_.size();
  }

  public final long getValues(int index) {
    // Casts to LongArrayList and range-checks index before reading the backing array directly.
    LongArrayList values = (LongArrayList) values_;
    values.ensureIndexInRange(index);
    return values.array[index];
  }

  public final boolean hasCount() {
    return (bitField & 1) != 0;
  }

  public final int getCount() {
    return count_;
  }
}
