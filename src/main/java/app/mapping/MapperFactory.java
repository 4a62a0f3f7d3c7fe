package app.mapping;

import javax.inject.Provider;

/**
 * Provider singleton that creates a new OrderRecipientMapper on every get call.
 */
public final class MapperFactory implements Provider {
    public static final MapperFactory INSTANCE = new MapperFactory();

    @Override
    public Object get() {
        // Not cached: each call returns a separate mapper instance.
        return new OrderRecipientMapper();
    }
}
