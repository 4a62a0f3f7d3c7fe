/*
 * Defines a lite message with three option submessages and an int bit field. Creation, builder,
 * schema info, default-instance and parser requests all go through dynamicMethod, keyed by an int
 * code. Loading the class builds the single DEFAULT_INSTANCE and registers it in
 * GeneratedMessage's default-instance map, so it exists before Builder or the parser refers to it.
 */
package ocr.text;

/**
 * Lite message holding request, model and format options.
 */
public final class ProtoMessage extends
        GeneratedMessage<ProtoMessage, ProtoMessage.Builder> implements
        MessageOrBuilder {
    public static final ProtoMessage DEFAULT_INSTANCE;
    public static volatile Parser<ProtoMessage> PARSER;
    public ImageRequestOptions imageRequestOptions;
    public ModelOptions modelOptions;
    public ImageFormatOptions imageFormatOptions;

    public int bitField0;

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        GeneratedMessage.defaultInstanceMap.put(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // The method code is 1-based: it is shifted down by one to index
        // MethodDispatch.ordinalMap, whose entry picks the case. Any entry outside 1 to 7 ends in
        // UnsupportedOperationException.
        switch (MethodDispatch.ordinalMap[method - 1]) {
            case 1: {
                return new ProtoMessage();
            }
            case 2: {
                return new Builder(null);
            }
            case 3: {
                java.lang.Object[] objects = new java.lang.Object[]{"", "", "",
                        ""};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile field is read once, then rechecked under
                // the class lock, so only one parser is created and published. Later calls return
                // without locking.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessage.GeneratedBuilder<ProtoMessage, Builder> implements
            MessageOrBuilder {
        public Builder(MethodDispatch methodDispatch) {
            // The constructor ignores its argument, which is why case 2 can pass null, and always
            // starts from DEFAULT_INSTANCE.
            super(ProtoMessage.DEFAULT_INSTANCE);
        }
    }
}
