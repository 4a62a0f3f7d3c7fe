package app.viewmodel;

/**
 * Error consumer that drops every error it receives.
 */
public final class ErrorConsumer4 implements xa.e_2 {
    public final StrongAuthenticationViewModel presenter;

    @Override
    public final void accept(Object obj) {
        // The error is ignored.
    }

    public ErrorConsumer4(StrongAuthenticationViewModel presenter) {
        this.presenter = presenter;
    }
}
