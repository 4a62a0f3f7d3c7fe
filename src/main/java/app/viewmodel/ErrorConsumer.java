/*
 * Consumer that stores an EboxAgreementViewModel and leaves each value passed to accept untouched,
 * so whatever it receives is dropped.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public final EboxAgreementViewModel viewModel;

    public ErrorConsumer(EboxAgreementViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }
}
