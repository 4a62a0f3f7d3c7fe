/*
 * Dialog callback bound to a PinFragment; only the positive handler acts, launching the PIN
 * activity through an explicit intent built on that fragment's context.
 */
package app.core;

import android.content.Intent;

import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;

import app.screens.ConfirmDialogFragment;

/**
 * Positive button opens PrivatraPinActivity from the fragment's context; negative only dismisses
 * the dialog.
 */
public final class StartPinActivityListener1 implements ConfirmDialogFragment.Callback {
    public final PinFragment activity;

    public StartPinActivityListener1(PinFragment pinFragment) {
        this.activity = pinFragment;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        // The context is read at click time, so the fragment must still be attached then.
        this.activity.startActivity(new Intent(this.activity.getContext(), PrivatraPinActivity.class));
    }
}
