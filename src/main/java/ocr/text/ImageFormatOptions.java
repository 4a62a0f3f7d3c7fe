/*
 * A message that holds one image format number plus a presence bit, built on the GeneratedMessage
 * runtime. The static block creates the shared default instance and registers it in
 * defaultInstanceMap. dynamicMethod then returns new instances, builders, schema info, the default
 * instance, or a parser that is created lazily and double-checked.
 */
package ocr.text;

public final class ImageFormatOptions extends GeneratedMessage<ImageFormatOptions, ImageFormatOptions.Builder> implements MessageOrBuilder {
    public static final ImageFormatOptions DEFAULT_INSTANCE;
    public static volatile Parser<ImageFormatOptions> PARSER;
    public int bitField0_;
    public int format_;
    public int reserved1_, reserved2_;

    /**
     * Each constant's value equals its position in the declaration, from 0 to 6, and getNumber
     * returns that value.
     */
    public enum ImageFormat implements NumberedEnum {
        UNKNOWN_FORMAT(0),
        NV16(1),
        NV21(2),
        YV12(3),
        BITMAP(4),
        CM_SAMPLE_BUFFER_REF(5),
        UI_IMAGE(6);

        public final int value;

        ImageFormat(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

    }

    public static void setFormat(ImageFormatOptions message, ImageFormat value) {
        if (value == null) {
            throw null;
        } else {
            // Bit 1 marks the format as set, and format_ stores the number; for example, YV12
            // stores 3.
            message.bitField0_ |= 1;
            message.format_ = value.value;
        }
    }


    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // The method number starts at 1 and is mapped through MethodDispatch.methodOrdinals to a
        // case. Any mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodDispatch.methodOrdinals[method - 1]) {
            case 1:
                return new ImageFormatOptions();
            case 2:
                return new Builder(null);
            case 3:
                // The schema info pairs the default instance with this object array, which
                // includes ImageFormatVerifier.
                Object[] objects = {"", "", ImageFormatVerifier.INSTANCE, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazily created parser, double-checked under the class lock.
                Parser<ImageFormatOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageFormatOptions.class) {
                        parser = PARSER;

                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte)1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }


    static {
        ImageFormatOptions defaultInstance = new ImageFormatOptions();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is registered during class initialization, so it is in the map
        // before any method of this class runs.
        GeneratedMessage.defaultInstanceMap.put(ImageFormatOptions.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder<ImageFormatOptions, ImageFormatOptions.Builder> implements MessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * The MethodDispatch argument is ignored; case 2 calls this constructor with null.
         */
        public Builder(MethodDispatch dispatch) {
            super(DEFAULT_INSTANCE);
        }
    }
}
