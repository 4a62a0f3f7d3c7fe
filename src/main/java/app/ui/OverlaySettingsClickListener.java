package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import at.privatra.sdk.ui.BCFragmentBase;

/**
 * Open-settings button of the overlay warning: sends the user to the system list of apps allowed
 * to draw over other apps, so the detected overlays can be switched off there.
 */
public class OverlaySettingsClickListener implements DialogInterface.OnClickListener {
    public final BCFragmentBase fragment;

    public OverlaySettingsClickListener(BCFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // Without a package URI, the system shows the list of all apps rather than only this app's
        // entry.
        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        this.fragment.startActivity(intent);
    }
}
