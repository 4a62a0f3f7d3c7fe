/*
 * Confirm-dialog callback for the QR scanner: confirming asks for camera permission again, and
 * declining finishes the scanner's activity.
 */
package app.screens;

public class ScanCallbackAdapter implements ConfirmDialogFragment.Callback {
    public final QrScannerFragment fragment;

    public ScanCallbackAdapter(QrScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        this.fragment.requestCameraPermission();
    }

    @Override
    public void onNegative() {
        this.fragment.getActivity().finish();
    }
}
