/*
 * Dialog button handler that closes the Blue Buy fragment through the fragment's callback,
 * whichever button was chosen.
 */
package app.ui;

import android.content.DialogInterface;

import at.privatra.sdk.ui.BCFragmentBlueBuy;

public class BlueBuyDismissListener implements DialogInterface.OnClickListener {
    public final BCFragmentBlueBuy fragment;

    public BlueBuyDismissListener(BCFragmentBlueBuy fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.callback.hideBlueBuyFragment();
    }
}
