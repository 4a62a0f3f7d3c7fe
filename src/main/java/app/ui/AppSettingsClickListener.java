/*
 * Dialog button handler that sends the user to this app's system details screen, where permissions
 * can be changed by hand. Before leaving, it records on the shared PermissionRequester which
 * permissions were being asked for.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final PermissionRequester requester;
    public final String[] permissions;

    public AppSettingsClickListener(PermissionRequester requester, String[] permissions, Fragment fragment) {
        this.requester = requester;
        this.permissions = permissions;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The permission list is stored on the requester before the settings screen opens, so it
        // outlives this listener.
        this.requester.pendingPermissions = this.permissions;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.fragment.getActivity().getPackageName(), null));
        // Request code 1 matches the code PermissionRequester passes to the system permission
        // request.
        this.fragment.startActivityForResult(intent, 1);
    }
}
