/*
 * Dialog button listener that opens the system location settings and then hides the blue buy
 * fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import at.privatra.sdk.ui.BCFragmentBlueBuy;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final BCFragmentBlueBuy buyFragment;

    public LocationSettingsClickListener(BCFragmentBlueBuy blueBuyFrag) {
        buyFragment = blueBuyFrag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Launches from the fragment before hiding it, because Fragment.startActivity throws if
        // the fragment is no longer attached.
        buyFragment.startActivity(settingsIntent);
        buyFragment.callback.hideBlueBuyFragment();
    }
}
