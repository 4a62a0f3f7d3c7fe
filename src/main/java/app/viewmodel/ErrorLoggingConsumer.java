/*
 * Error consumer built around an AffirmationViewModel; accept casts its argument to Throwable and
 * takes no further action.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores the error.
 */
public final class ErrorLoggingConsumer implements Consumer {
    public final AffirmationViewModel viewModel;

    public ErrorLoggingConsumer(AffirmationViewModel affirmationViewModel) {
        this.viewModel = affirmationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AffirmationViewModel affirmationViewModel = this.viewModel;
        // Passing an argument that is not a Throwable makes this cast throw ClassCastException.
        Throwable th = (Throwable) obj;
    }
}
