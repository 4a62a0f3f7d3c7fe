/*
 * Dialog callback with empty handlers, so neither button runs any code.
 */
package app.core;

import app.screens.ConfirmDialogFragment;

public final class NoOpTokenListener implements ConfirmDialogFragment.Callback {
    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
    }
}
