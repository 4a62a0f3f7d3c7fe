/*
 * Turns the Boolean results of PIN and biometric unlock into screen changes on a PinFragment:
 * PinFragment registers kind 0 for PIN unlock results and kind 1 for biometric ones. On success it
 * opens the wallet, or in SetupState restarts the pad's setupPin instead. On failure it shows the
 * wrong-PIN feedback and reapplies the pad mode, which picks the wrong-PIN or last-try prompt from
 * the failed-attempt count.
 */
package app.core;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.token.ui.TokenViewModel;
import kotlin.jvm.internal.Intrinsics;

import at.privatra.sdk.ui.PrivaTraNumberPad;

public final class PinResultObserver<T> implements Observer {
    public final Object fragment;

    public final int kind;

    public PinResultObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) o;
                PinFragment pinFragment = (PinFragment) fragment;
                // The overlay shown by onEnteredPin is hidden before either outcome is handled.
                RelativeLayout relativeLayout = pinFragment.binding.progress;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
                relativeLayout.setVisibility(View.GONE);

                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    if (Intrinsics.areEqual(PinFragment.getViewModel(pinFragment).getState(), TokenViewModel.ViewState.SetupState.INSTANCE)) {
                        RelativeLayout layout = pinFragment.binding.progress;
                        Intrinsics.checkNotNullExpressionValue(layout, "binding.progress");
                        layout.setVisibility(View.GONE);

                        PrivaTraNumberPad pad = pinFragment.binding.numberPad;
                        pad.setupPin();
                    } else {
                        pinFragment.openWallet();
                    }
                } else {
                    pinFragment.binding.numberPad.clearAnimation();
                    pinFragment.binding.numberPad.showWrongPin();
                    pinFragment.updatePinMode(PinFragment.getViewModel(pinFragment).getState());
                }
                break;
            case 1:
                Boolean bool2 = (Boolean) o;
                PinFragment pinFragment2 = (PinFragment) fragment;
                // On success this hides the overlay and opens the wallet without the SetupState
                // check that kind 0 makes.
                if (!bool2) {
                    pinFragment2.binding.numberPad.showWrongPin();
                    pinFragment2.updatePinMode(PinFragment.getViewModel(pinFragment2).getState());
                } else {
                    RelativeLayout layout2 = pinFragment2.binding.progress;
                    Intrinsics.checkNotNullExpressionValue(layout2, "binding.progress");
                    layout2.setVisibility(View.GONE);
                    pinFragment2.openWallet();
                }
                break;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
