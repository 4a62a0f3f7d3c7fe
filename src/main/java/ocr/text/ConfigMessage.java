/*
 * A generated message type with a bit field, one int and four strings that default to empty. The
 * static initializer builds the single default instance and registers it under
 * ConfigMessage.class, and dynamicMethod answers the runtime's numbered requests: new instances,
 * builders, message info, the default instance and a lazily built parser.
 */
package ocr.text;

public final class ConfigMessage extends GeneratedMessage<ConfigMessage, ConfigMessage.Builder> implements MessageOrBuilder {
    public static final ConfigMessage defaultInstance;
    public static volatile Parser<ConfigMessage> parser;
    public int bitField0;
    public int numericValue;
    public String name = "";
    public String label = "";
    public String text = "";
    public String description = "";

    public static final class Builder extends GeneratedMessage.GeneratedBuilder<ConfigMessage, Builder> implements MessageOrBuilder {
        public Builder(MethodDispatch methodDispatch) {
            // The argument is ignored; every builder starts from the shared default instance,
            // which is why case 2 can pass null.
            super(ConfigMessage.defaultInstance);
        }
    }

    static {
        ConfigMessage defaultInstance2 = new ConfigMessage();
        defaultInstance = defaultInstance2;
        // Registering here makes the default instance reachable by class before any dynamicMethod
        // call asks for it.
        GeneratedMessage.defaultInstances.put(ConfigMessage.class, defaultInstance2);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // i is a 1-based index into MethodDispatch.ids, and the mapped id picks the case; any id
        // with no case falls through to the exception below.
        switch (MethodDispatch.ids[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = {"", "", "", "", NoopMessageInfoFactory.INSTANCE, "", ""};
                ConfigMessage configMessage = defaultInstance;
                return new RawMessageInfo(configMessage, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<ConfigMessage> connectionrequestParser = parser;
                // Double-checked locking: the volatile parser field makes a parser published by
                // one thread visible to others, and the second check inside the lock stops two
                // threads from each building one.
                if (connectionrequestParser == null) {
                    synchronized (ConfigMessage.class) {
                        connectionrequestParser = parser;
                        if (connectionrequestParser == null) {
                            connectionrequestParser = new GeneratedMessage.DefaultInstanceParser<ConfigMessage>(defaultInstance);
                            parser = connectionrequestParser;
                        }
                    }
                }
                return connectionrequestParser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }
}
