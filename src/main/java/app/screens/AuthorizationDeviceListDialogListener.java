/*
 * Confirm-dialog callback for the device list screen: a positive answer refreshes the list
 * fragment's adapter, and a negative one does nothing.
 */
package app.screens;

import at.melnemex.mbanking.fragments.AuthorizationDeviceListFragment;

public class AuthorizationDeviceListDialogListener implements ConfirmDialogFragment.Callback {

    public final AuthorizationDeviceListFragment fragment;
    public AuthorizationDeviceListDialogListener(AuthorizationDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Redraws the current adapter data; nothing is reloaded.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNegative() {

    }
}
