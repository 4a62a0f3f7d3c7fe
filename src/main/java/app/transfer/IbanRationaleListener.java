package app.transfer;

import app.screens.ConfirmDialogFragment;

/**
 * Dialog callback of the explanation why the IBAN scanner needs the camera: yes asks for the
 * permission again, no does nothing.
 */
public class IbanRationaleListener implements ConfirmDialogFragment.Callback {

    public final NewTransferFragment fragment;

    public IbanRationaleListener(NewTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // This shows the system camera request again from the same fragment; this callback does
        // nothing more.
        fragment.requestCameraPermission();
    }

    @Override
    public void onNegative() {

    }
}
