package app.di;

import app.factory.ViewModelFactory;

/**
 * The component of a fragment (BaseFragment.getComponent()), built by AppComponent2 over its
 * activity's DaggerComponent: it hands out the factory of every view model the fragments create.
 */
public interface AppComponent {
    ViewModelFactory providerMap();
}
