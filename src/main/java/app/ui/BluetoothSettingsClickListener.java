/*
 * Dialog button handler that opens the system Bluetooth settings screen and then closes the Blue
 * Buy fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import at.privatra.sdk.ui.BCFragmentBlueBuy;

public class BluetoothSettingsClickListener implements DialogInterface.OnClickListener {
    public final BCFragmentBlueBuy fragment;

    public BluetoothSettingsClickListener(BCFragmentBlueBuy fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        this.fragment.startActivity(intent);
        // The fragment is hidden right after startActivity returns, so it is already gone when the
        // user comes back from settings.
        this.fragment.callback.hideBlueBuyFragment();
    }
}
