package app.core;

import app.screens.ConfirmDialogFragment;

/**
 * Only the positive button acts: it calls confirm on the fragment's view model; negative does
 * nothing.
 */
public final class ActionListener2 implements ConfirmDialogFragment.Callback {
    public final PinFragment activity;

    public ActionListener2(PinFragment pinFragment) {
        this.activity = pinFragment;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PinFragment.getViewModel(this.activity).confirm();
    }
}
