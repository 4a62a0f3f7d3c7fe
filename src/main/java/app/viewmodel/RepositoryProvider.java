package app.viewmodel;

import app.repository.BankingService;

import lb.a_2;

/**
 * Provider that builds a new OrderRecipientListViewModel on every get call.
 */
public final class RepositoryProvider implements a_2
{
    public final a_2<BankingService> provider;
    
    public RepositoryProvider(final a_2<BankingService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new OrderRecipientListViewModel(this.provider.get());
    }
}
