package app.transfer;

import app.screens.ConfirmDialogFragment;

/**
 * Dialog callback of the explanation why the QR scanner needs the camera: yes asks for the
 * permission again for the same source account, no does nothing.
 */
public class QrRationaleListener implements ConfirmDialogFragment.Callback {

    public final NewTransferFragment fragment;
    public final String accountNumber;

    public QrRationaleListener(NewTransferFragment fragment, String accountNumber) {
        this.fragment = fragment;
        this.accountNumber = accountNumber;
    }

    @Override
    public void onPositive() {
        // This restarts the QR scan for the kept source account, which asks for the camera
        // permission again.
        fragment.requestQrScan(accountNumber);
    }

    @Override
    public void onNegative() {

    }
}
