/*
 * A message that carries a timeout, a request format and three boolean flags. Each write also sets
 * that field's own bit in bitField0_, so a value that was set can be told apart from the default.
 * Callers get a Builder from newBuilder and chain its setters, and each setter calls copyOnWrite
 * before it changes instance. Dispatch follows the same pattern as ImageFormatOptions: a default
 * instance registered statically and a parser created lazily.
 */
package ocr.text;

public final class ImageRequestOptions extends GeneratedMessage<ImageRequestOptions, ImageRequestOptions.Builder> implements MessageOrBuilder {

    public static final ImageRequestOptions DEFAULT_INSTANCE;
    public static volatile Parser<ImageRequestOptions> PARSER;
    public int bitField0_;
    public long timeoutMillis_;
    public int format_;
    public boolean flagOne_, flagTwo_, flagThree_;
    public boolean unusedFlag_;

    public static void setFormat(ImageRequestOptions message, RequestFormat value) {
        if (value == null) {
            throw null;
        } else {
            // The format uses bit 2. A null value throws NullPointerException before any field
            // changes.
            message.bitField0_ |= 2;
            message.format_ = value.value;
        }
    }


    public static Builder newBuilder() {
        // Casts the dynamicMethod result for 5 to Builder, so the dispatch entry for 5 must
        // produce a GeneratedBuilder.
        return (Builder) ((GeneratedMessage.GeneratedBuilder)DEFAULT_INSTANCE.dynamicMethod(5, null, null));
    }


    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        switch (MethodDispatch.methodOrdinals[method - 1]) {
            case 1:
                return new ImageRequestOptions();
            case 2:
                return new Builder(null);
            case 3:
                // The schema array includes RequestFormatVerifier among its entries.
                Object[] objects = {"", "", "", RequestFormatVerifier.INSTANCE, "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazily created parser, double-checked under the class lock.
                Parser<ImageRequestOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageRequestOptions.class) {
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
        ImageRequestOptions defaultInstance = new ImageRequestOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.defaultInstanceMap.put(ImageRequestOptions.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessage.GeneratedBuilder<ImageRequestOptions, ImageRequestOptions.Builder> implements MessageOrBuilder {

        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * Delegates to the static setFormat, so the null check and bit 2 are shared with callers
         * that set the format directly.
         */
        public final Builder setFormat(RequestFormat value) {
            copyOnWrite();
            ImageRequestOptions.setFormat(instance, value);
            return this;
        }


        public final Builder setTimeoutMillis(long millis) {
            copyOnWrite();
            ImageRequestOptions message = instance;
            // The timeout uses bit 1. Starting from zero, setTimeoutMillis followed by setFormat
            // leaves bitField0_ at 1|2 = 3.
            message.bitField0_ |= 1;
            message.timeoutMillis_ = millis;
            return this;
        }


        public final Builder setFlagOne(boolean val) {
            copyOnWrite();
            ImageRequestOptions message = instance;
            message.bitField0_ |= 4;
            message.flagOne_ = val;
            return this;
        }


        /**
         * Unlike setFlagOne, this setter and enableFlagThree only store true. They use bits 8 and
         * 16, so enabling both from zero gives 24.
         */
        public final Builder enableFlagTwo() {
            copyOnWrite();
            ImageRequestOptions message = instance;
            message.bitField0_ |= 8;
            message.flagTwo_ = true;
            return this;
        }


        public final Builder enableFlagThree() {
            copyOnWrite();
            ImageRequestOptions message = instance;
            message.bitField0_ |= 16;
            message.flagThree_ = true;
            return this;
        }


        /**
         * The MethodDispatch argument is ignored; dynamicMethod case 2 passes null.
         */
        public Builder(MethodDispatch dispatch) {
            super(DEFAULT_INSTANCE);
        }

    }

}
