package app.adapters;

import javax.inject.Provider;

/**
 * Provider that returns a new OrderRecipientAdapter on every call.
 */
public final class OrderRecipientAdapterFactory implements Provider {

    /**
     * One shared instance is enough: it holds no state, and each get creates a separate adapter.
     */
    public static final OrderRecipientAdapterFactory instance = new OrderRecipientAdapterFactory();

    /**
     * This is a raw Provider, so get returns Object and a caller has to cast it to
     * OrderRecipientAdapter.
     */
    @Override
    public Object get() {
        return new OrderRecipientAdapter();
    }

}
