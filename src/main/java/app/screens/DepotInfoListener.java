/*
 * Receives depot information from an RxJava stream, stores it on the given DepotFragment and asks
 * that fragment to redraw its depot view.
 */
package app.screens;

import at.melnemex.mbanking.models.DepotInformation;

import io.reactivex.functions.Consumer;

public final class DepotInfoListener implements Consumer {

    public final DepotFragment presenter;

    public DepotInfoListener(final DepotFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object info) {
        presenter.depotInformation = (DepotInformation) info;
        presenter.updateDepotView();
    }
}
