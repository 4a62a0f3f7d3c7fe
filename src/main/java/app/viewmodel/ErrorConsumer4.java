/*
 * Rx Consumer that discards every value passed to it; the StrongAuthenticationViewModel it holds
 * is stored but not read here.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;
public final class ErrorConsumer4 implements Consumer {
    public final StrongAuthenticationViewModel presenter;

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }

    public ErrorConsumer4(StrongAuthenticationViewModel presenter) {
        this.presenter = presenter;
    }
}
