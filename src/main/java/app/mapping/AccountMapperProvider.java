/*
 * A javax.inject Provider that returns a new AccountMapperImpl on each get call; INSTANCE is one
 * shared provider object.
 */
package app.mapping;

import javax.inject.Provider;

public final class AccountMapperProvider implements Provider {
    public static final AccountMapperProvider INSTANCE = new AccountMapperProvider();

    @Override
    public Object get() {
        return new AccountMapperImpl();
    }
}
