package app.mapping;

import lb.a_2;

/**
 * Provider singleton that creates a new AccountMapperImpl on every get call.
 */
public final class AccountMapperProvider implements a_2 {
    public static final AccountMapperProvider INSTANCE = new AccountMapperProvider();

    @Override
    public Object get() {
        return new AccountMapperImpl();
    }
}
