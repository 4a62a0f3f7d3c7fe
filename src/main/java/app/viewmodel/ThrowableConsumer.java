package app.viewmodel;

import xa.e_2;

/**
 * Error handler bound to a PrivaTraOnboardingViewModel; it keeps the target but does nothing with
 * the error.
 */
public final class ThrowableConsumer implements e_2<Throwable> {

    public final PrivaTraOnboardingViewModel target;

    public ThrowableConsumer(PrivaTraOnboardingViewModel privaTraOnboardingViewModel) {
        this.target = privaTraOnboardingViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        // the error is deliberately ignored
    }
}
