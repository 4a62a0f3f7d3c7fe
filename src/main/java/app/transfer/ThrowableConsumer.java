/*
 * RxJava consumer that casts each incoming value to Throwable and uses neither it nor the owner
 * view model afterwards.
 */
package app.transfer;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final SepaTransferViewModel owner;

    public ThrowableConsumer(SepaTransferViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
