/*
 * Dialog button listener that asks the blue buy fragment's callback to hide the fragment. The
 * dialog itself is left untouched.
 */
package app.ui;

import android.content.DialogInterface;

import at.privatra.sdk.ui.BCFragmentBlueBuy;

public class HideBlueBuyClickListener implements DialogInterface.OnClickListener {
    public final BCFragmentBlueBuy buyFragment;

    public HideBlueBuyClickListener(BCFragmentBlueBuy blueBuyFrag) {
        buyFragment = blueBuyFrag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is read from the fragment at click time.
        buyFragment.callback.hideBlueBuyFragment();
    }
}
