/*
 * Error callback of the recipient refresh started after a transfer; it holds the fragment but
 * discards each error.
 */
package app.transfer.ui;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final TransferTanBaseFragment fragment;

    public ErrorConsumer(TransferTanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object arg) {
        // errors of the recipient refresh are ignored
    }
}
