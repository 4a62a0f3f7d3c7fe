package app.core;

import app.screens.ConfirmDialogFragment;

/**
 * Both buttons submit the same data; the choice only sets the view model's fingerprint flag first.
 */
public final class ToggleListener implements ConfirmDialogFragment.Callback {
    public final PinFragment activity;
    public final byte[] data;

    public ToggleListener(PinFragment pinFragment, byte[] data) {
        this.activity = pinFragment;
        this.data = data;
    }

    @Override
    public void onNegative() {
        // The flag is set before submitting so the submission sees the user's choice.
        PinFragment.getViewModel(this.activity).setFingerprintEnabled(false);
        this.activity.showProgressAndSubmit(this.data);
    }

    @Override
    public void onPositive() {
        PinFragment.getViewModel(this.activity).setFingerprintEnabled(true);
        this.activity.showProgressAndSubmit(this.data);
    }
}
