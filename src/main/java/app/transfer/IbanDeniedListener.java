package app.transfer;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.screens.ConfirmDialogFragment;

/**
 * Dialog callback after the camera permission for the IBAN or the QR scanner was denied for good:
 * OK opens this app's system settings, where the permission can be granted by hand; cancel does
 * nothing.
 */
public class IbanDeniedListener implements ConfirmDialogFragment.Callback {

    public final NewTransferFragment fragment;

    public IbanDeniedListener(NewTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // A "package" URI for this app opens its own details page, not the list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        // getActivity is dereferenced above, so this must run while the fragment is attached.
        fragment.startActivity(intent);
    }

    @Override
    public void onNegative() {

    }
}
