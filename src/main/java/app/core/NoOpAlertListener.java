package app.core;

import app.screens.ConfirmDialogFragment;

/**
 * Callback for dialogs that only need dismissing; both buttons do nothing.
 */
public final class NoOpAlertListener implements ConfirmDialogFragment.Callback {

    @Override
    public void onNegative() {
        // no negative option in dialog
    }

    @Override
    public void onPositive() {
        // nothing to do once the error is confirmed
    }
}
