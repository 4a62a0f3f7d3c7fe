package app.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Error handler bound to a PrivaTraOnboardingViewModel; it keeps the target but does nothing with
 * the error.
 */
public final class ThrowableConsumer implements Consumer<Throwable> {

    public final PrivaTraOnboardingViewModel target;

    public ThrowableConsumer(PrivaTraOnboardingViewModel privaTraOnboardingViewModel) {
        this.target = privaTraOnboardingViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        // the error is deliberately ignored
    }
}
