/*
 * Confirmation-dialog callback that, on a positive answer, passes the stored query to the
 * fragment's requestQrScan, and ignores a negative answer.
 */
package app.transfer;

import app.screens.ConfirmDialogFragment;

public class SubmitCallback implements ConfirmDialogFragment.Callback {

    public final NewTransferFragment controller;
    public final String query;

    public SubmitCallback(NewTransferFragment controller, String query) {
        this.controller = controller;
        this.query = query;
    }

    @Override
    public void onPositive() {
        controller.requestQrScan(query);
    }

    @Override
    public void onNegative() {
    }
}
