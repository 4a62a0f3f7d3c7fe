/*
 * RxJava error consumer that does nothing with what it receives.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer3 implements Consumer {
    public final EboxAgreementViewModel handler;

    public ErrorConsumer3(EboxAgreementViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object error) {
        // errors are ignored
    }
}
