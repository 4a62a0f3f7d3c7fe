/*
 * Confirmation-dialog callback whose positive answer asks the fragment to request camera
 * permission, while a negative answer does nothing.
 */
package app.transfer;

import app.screens.ConfirmDialogFragment;

public class TaskCallback implements ConfirmDialogFragment.Callback {
    public final NewTransferFragment controller;

    public TaskCallback(NewTransferFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onPositive() {
        controller.requestCameraPermission();
    }

    @Override
    public void onNegative() {
    }
}
