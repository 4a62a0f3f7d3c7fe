/*
 * Reacts to the outcome of a PIN setup or PIN change on a PinFragment by hiding the progress
 * overlay and then opening the wallet, showing a dialog or resetting the number pad. The int
 * passed in picks the branch: PinFragment registers kind 0 on its view model's setup-PIN result
 * and kind 1 on its change-PIN result, both bound to the view lifecycle. Each branch casts the
 * held object to PinFragment and reads its binding and view model directly, so the observer only
 * works while that fragment's view exists.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import at.melnemex.mbanking.R;

import app.screens.ConfirmDialogFragment;
import app.token.ui.NumberPadViewModel;
import app.token.ui.TokenViewModel.UnlockEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Raw Observer, so onChanged receives Object and each branch casts it to UnlockEvent; the type
 * parameter is not used.
 */
public final class ChangePinObserver<T> implements Observer {
    /**
     * Held as Object and cast to PinFragment in every branch; any other type makes onChanged throw
     * ClassCastException.
     */
    public final Object fragment;
    /**
     * Selects the branch in onChanged: 0 or 1; any other value makes onChanged throw a
     * NullPointerException.
     */
    public final int kind;

    public ChangePinObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                UnlockEvent unlockEvent = (UnlockEvent) o;
                PinFragment pinFragment = (PinFragment) fragment;
                Intrinsics.checkNotNullExpressionValue(unlockEvent, "it");

                // The overlay is hidden first for every event, including events that match no
                // branch below, so a finished request does not leave the screen covered.
                RelativeLayout relativeLayout = pinFragment.binding.progress;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
                relativeLayout.setVisibility(View.GONE);

                // Compared by equality with the singleton instances, so an UnlockEvent that is
                // none of the three listed has no effect beyond the hidden overlay.
                if (Intrinsics.areEqual(unlockEvent, UnlockEvent.UnlockSuccess.INSTANCE)) {
                    ConfirmDialogFragment newInstance = ConfirmDialogFragment.newInstance(
                            pinFragment.getString(R.string.privatra_change_pin_success_dialog_title),
                            pinFragment.getString(R.string.privatra_change_pin_success_dialog_text),
                            pinFragment.getString(R.string.alert_button_ok),
                            null);
                    // OK goes on into the wallet, as an unlock does
                    newInstance.listener = new ConfirmDialogFragment.Callback() {
                        @Override
                        public void onPositive() {
                            pinFragment.openWallet();
                        }

                        @Override
                        public void onNegative() {
                        }
                    };
                    // Shown through the child fragment manager under the tag SUCCESS; the wallet
                    // opens only after OK is pressed.
                    newInstance.show(pinFragment.getChildFragmentManager(), "SUCCESS");
                } else if (Intrinsics.areEqual(unlockEvent, UnlockEvent.NoNetworkFailure.INSTANCE) || Intrinsics.areEqual(unlockEvent, UnlockEvent.UnlockFailure.INSTANCE)) {
                    // A missing network gets the generic error dialog and leaves the pad's mode
                    // unchanged, unlike a plain failure.
                    if (unlockEvent instanceof UnlockEvent.NoNetworkFailure) {
                        pinFragment.showUnknownError();
                    } else {
                        NumberPadViewModel numberPadViewModel = pinFragment.viewModel;
                        if (numberPadViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Reapplies the pad mode for the current state before the dialog appears,
                        // so a PIN can be entered again once it is dismissed.
                        pinFragment.updatePinMode(numberPadViewModel.getState());
                        String string = pinFragment.getString(R.string.privatra_change_pin_error_dialog_title);
                        String string2 = pinFragment.getString(R.string.privatra_change_pin_error_dialog_text);
                        String string3 = pinFragment.getString(R.string.alert_button_ok);

                        ConfirmDialogFragment newInstance2 = ConfirmDialogFragment.newInstance(string, string2, string3, null);
                        newInstance2.listener = new ActionListener1(pinFragment);
                        newInstance2.show(pinFragment.getChildFragmentManager(), "ERROR");
                    }
                }
                break;
            case 1:
                UnlockEvent unlockEvent2 = (UnlockEvent) o;
                PinFragment pinFragment2 = (PinFragment) fragment;
                Intrinsics.checkNotNullExpressionValue(unlockEvent2, "it");
                RelativeLayout layout2 = pinFragment2.binding.progress;
                Intrinsics.checkNotNullExpressionValue(layout2, "binding.progress");
                layout2.setVisibility(View.GONE);
                // Unlike kind 0, success opens the wallet at once, with no dialog.
                if (Intrinsics.areEqual(unlockEvent2, UnlockEvent.UnlockSuccess.INSTANCE)) {
                    pinFragment2.openWallet();
                } else if (Intrinsics.areEqual(unlockEvent2, UnlockEvent.NoNetworkFailure.INSTANCE) || Intrinsics.areEqual(unlockEvent2, UnlockEvent.UnlockFailure.INSTANCE)) {
                    NumberPadViewModel numberPadViewModel2 = pinFragment2.viewModel;
                    if (numberPadViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Here the pad mode is reset for both failure kinds, before choosing between
                    // the generic error and the change-PIN error dialog.
                    pinFragment2.updatePinMode(numberPadViewModel2.getState());
                    if (unlockEvent2 instanceof UnlockEvent.NoNetworkFailure) {
                        pinFragment2.showUnknownError();
                    } else {
                        String title = pinFragment2.getString(R.string.privatra_change_pin_error_dialog_title);
                        String text = pinFragment2.getString(R.string.privatra_change_pin_error_dialog_text);
                        String buttonText = pinFragment2.getString(R.string.alert_button_ok);

                        ConfirmDialogFragment newInstance3 = ConfirmDialogFragment.newInstance(title, text, buttonText, null);
                        newInstance3.listener = new ActionListener2(pinFragment2);
                        newInstance3.show(pinFragment2.getChildFragmentManager(), "ERROR");
                    }
                }
                break;
            default:
                throw null;
        }
    }
}
