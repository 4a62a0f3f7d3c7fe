/*
 * Error consumer bound to a ConverterExchangeRateViewModel. It casts the value to Throwable, so
 * any other type raises ClassCastException. It throws NullPointerException when the target is
 * null, and otherwise returns without doing anything else.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer2 implements Consumer {
    public final ConverterExchangeRateViewModel target;

    public ErrorConsumer2(ConverterExchangeRateViewModel target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        ConverterExchangeRateViewModel handler = this.target;
        Throwable error = (Throwable) value;
        if (handler == null)
            throw new NullPointerException();
    }
}
