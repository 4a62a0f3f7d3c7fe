/*
 * Provider whose shared instance returns a new EmptyViewModel every time get is called.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class EmptyViewModelProvider implements Provider {
    public static final EmptyViewModelProvider instance = new EmptyViewModelProvider();

    @Override
    public Object get() {
        return new EmptyViewModel();
    }
}
