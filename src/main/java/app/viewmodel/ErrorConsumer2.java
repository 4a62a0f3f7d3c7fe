package app.viewmodel;

import xa.e_2;

/**
 * Error consumer that holds a handler. It only throws NullPointerException when the handler is
 * null; otherwise the error is not forwarded anywhere.
 */
public final class ErrorConsumer2 implements e_2 {
    public final ErrorHandler target;

    public ErrorConsumer2(ErrorHandler target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        ErrorHandler handler = this.target;
        Throwable error = (Throwable) value;
        if (handler == null)
            throw new NullPointerException();
    }
}
