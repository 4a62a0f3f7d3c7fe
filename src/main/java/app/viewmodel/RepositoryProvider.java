/*
 * Creates a new OrderRecipientListViewModel from one BankingService on each get call; get returns
 * Object because the raw Provider type is used.
 */
package app.viewmodel;

import app.repository.BankingService;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider
{
    public final Provider<BankingService> provider;
    
    public RepositoryProvider(final Provider<BankingService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new OrderRecipientListViewModel(this.provider.get());
    }
}
