/*
 * When run, shows a one-button ConfirmDialogFragment tagged PERMISSION, using the owner's strings
 * and fragment manager; the denial message has the app name inserted.
 */
package app.screens;

import at.melnemex.mbanking.R;

public class PermissionDeniedRunnable implements Runnable {

    public final StoragePermissionFragment owner;

    public PermissionDeniedRunnable(StoragePermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfirmDialogFragment.newInstance(owner.getString(R.string.permission_alert_title), owner.getString(R.string.permission_denied_alert_pdfdownload_message, owner.getString(R.string.app_name)), owner.getString(R.string.alert_button_ok), null)
                .show(this.owner.getFragmentManager(), "PERMISSION");
    }
}
