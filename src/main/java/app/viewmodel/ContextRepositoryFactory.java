package app.viewmodel;

import android.content.Context;

import app.repository.BankingService;

import lb.a_2;

/*
 * ViewModel Factory to provide dependencies to ViewModels.
 */
public final class ContextRepositoryFactory implements a_2 {
    public final a_2<Context> contextProvider;
    public final a_2<BankingService> repositoryProvider;

    public ContextRepositoryFactory(a_2<Context> contextProvider, a_2<BankingService> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // The repository is set after construction because the constructor takes only a context;
        // do not drop the assignment.
        EBoxPushNotificationViewModelImpl viewModel = new EBoxPushNotificationViewModelImpl(contextProvider.get());
        viewModel.repository = repositoryProvider.get();
        return viewModel;
    }
}
