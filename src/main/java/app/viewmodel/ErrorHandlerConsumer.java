/*
 * RxJava error callback bound to a ContactDataViewModel; it stores the target and does nothing
 * with the throwable it receives.
 */
package app.viewmodel;

import io.reactivex.functions.Consumer;

public final class ErrorHandlerConsumer implements Consumer<Throwable> {

    public final ContactDataViewModel target;

    public ErrorHandlerConsumer(ContactDataViewModel contactDataViewModel) {
        this.target = contactDataViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        // the error is deliberately ignored
    }
}
