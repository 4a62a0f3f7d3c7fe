/*
 * Shows the QR scanner's camera permission notice. It builds the title, the message with the app
 * name filled in, and the OK text from the fragment's resources, then shows them in a
 * ConfirmDialogFragment tagged PERMISSION.
 */
package app.screens;

import at.melnemex.mbanking.R;

public  class PermissionAlertRunnable implements Runnable {
    public final QrScannerFragment fragment;

    public PermissionAlertRunnable(QrScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String title = this.fragment.getString(R.string.permission_alert_title);
        String message = this.fragment.getString(
                R.string.permission_denied_alert_qrscanner_message,
                this.fragment.getString(R.string.app_name)
        );
        String buttonText = this.fragment.getString(R.string.alert_button_ok);

        ConfirmDialogFragment.newInstance(title, message, buttonText, null).show(this.fragment.getFragmentManager(), "PERMISSION");
    }
}
