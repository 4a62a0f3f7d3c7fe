package app.di;

import app.factory.ViewModelFactory;

import app.repository.BankingService;

/**
 * The component of a fragment (BaseFragment.getComponent()), built by AppComponent2 over its
 * activity's DaggerComponent: the factory of every view model the fragments create, and the
 * banking session.
 */
public interface AppComponent {
    ViewModelFactory providerMap();

    BankingService bankingService();
}
