package app.core;

import app.screens.ConfirmDialogFragment;

/**
 * Only the positive button acts: it relocks the fragment's view model, which posts the SDK state
 * again and so resets the pad; negative does
 * nothing.
 */
public final class ActionListener3 implements ConfirmDialogFragment.Callback {
    public final PinFragment activity;

    public ActionListener3(PinFragment pinFragment) {
        this.activity = pinFragment;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        PinFragment.getViewModel(this.activity).lock();
    }
}
