package app.transfer.ui;

import io.reactivex.functions.Consumer;

/**
 * Success handler for the recipient refresh; the fetched list is discarded.
 */
public final class ListConsumer implements Consumer {
    public final TransferTanBaseFragment fragment;

    public ListConsumer(TransferTanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object list) {
        // the refreshed recipient list is not used here
    }
}
