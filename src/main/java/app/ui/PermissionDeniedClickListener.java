/*
 * Dialog button handler that reports a refused permission request to the requester's result
 * listener, if one is set.
 */
package app.ui;

import android.content.DialogInterface;

public class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequester requester;

    public PermissionDeniedClickListener(PermissionRequester requester) {
        this.requester = requester;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The listener is read at click time, so it is the one from the latest request.
        if (this.requester.resultListener != null) {
            this.requester.resultListener.notGranted();
        }
    }
}
