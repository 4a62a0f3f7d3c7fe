package app.screens;

import at.melnemex.mbanking.models.Transfer;

/**
 * Implemented by the activity hosting TransferDetailFragment: the detail's repeat button.
 */
public interface TransferCallback {

    /**
     * Called by the detail's repeat button with the transfer it shows.
     */
    void repeatTransfer(Transfer transfer);
}
