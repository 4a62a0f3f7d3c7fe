/*
 * Handles a confirm dialog for the map screen: confirming asks the map fragment for fine location
 * permission with request code 1, and declining does nothing.
 */
package app.screens;

import android.Manifest;

import at.melnemex.mbanking.fragments.MapFragment;

public class MapLocationPermissionCallback implements ConfirmDialogFragment.Callback
{
    public final MapFragment fragment;

    public MapLocationPermissionCallback(final MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    @Override
    public void onNegative() {}


}
