/*
 * Drives a PIN screen: the user types a PIN on the SDK's number pad, the fragment forwards it to
 * the view model for unlock, first setup or change, and observers turn the results into overlay
 * changes, dialogs, wallet navigation or a reset. onCreate has to run first, since it fetches the
 * view model that onCreateView binds and observes. The SDK state observer in onViewCreated then
 * sets the view model's state, and that state decides what the pad asks for and which path a typed
 * PIN takes. The progress overlay is shown when a PIN is submitted and hidden by the result
 * observers.
 */
package app.core;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent2;
import app.databinding2.NumberPadBinding;
import app.factory.ViewModelFactory;
import app.screens.BaseFragment;
import app.screens.ConfirmDialogFragment;
import app.token.ui.NumberPadViewModel;
import app.token.ui.TokenViewModel;
import app.token.ui.TokenViewModel.ResetEvent;
import app.token.ui.TokenViewModel.ViewState;
import app.token.ui.TokenViewModel.ViewState.LockedState;
import app.token.ui.TokenViewModel.ViewState.SetupState;
import app.token.ui.TokenViewModel.ViewState.UnlockedState;
import kotlin.NoWhenBranchMatchedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.ui.PrivaTraNumberPad;
import at.privatra.sdk.ui.PrivaTraNumberPad.BCNumberPadEnterPinMode;
import at.privatra.sdk.ui.PrivaTraNumberPad.BCNumberPadPinLength;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.privatra.PrivatraPayActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;

public final class PinFragment extends BaseFragment {
    /**
     * Taken from the app component in onCreate and used only to build the view model.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Shared with the observer classes, which read it directly; it is set in onCreate, and the
     * helpers below throw if it is still null.
     */
    public NumberPadViewModel viewModel;
    /**
     * Set in onCreateView; the observers and pad callbacks read its progress overlay and number
     * pad, so they only work while the view exists.
     */
    public NumberPadBinding binding;

    public static final Logger LOG = LoggerFactory.getLogger(JavaClassProperty.instance.getClass());

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the component returned by getComponent is an AppComponent2; any other type makes
        // the cast throw ClassCastException.
        viewModelFactory = ((AppComponent2) this.getComponent()).providerMap();
        // The provider is scoped to this fragment, so the same view model instance outlives view
        // recreation and configuration changes.
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TokenViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // inflate
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_privatra_pin, viewGroup, false);

        // connect to viewModel
        binding.setVariable(BR.viewModel, viewModel);


        // Four result streams share two observer classes, told apart by the int: unlock and
        // biometric results go to PinResultObserver, setup and change results to
        // ChangePinObserver. Binding them to the view lifecycle owner stops delivery once the view
        // is destroyed.
        viewModel.getUnlockResult().observe(getViewLifecycleOwner(), new PinResultObserver<>(0, this));
        viewModel.getSetupPinResult().observe(getViewLifecycleOwner(), new ChangePinObserver<>(0, this));
        viewModel.getBiometricResult().observe(getViewLifecycleOwner(), new PinResultObserver<>(1, this));
        viewModel.getChangePinResult().observe(getViewLifecycleOwner(), new ChangePinObserver<>(1, this));

        // ResetDone and ResetInvalidKeystore each show a confirmation dialog tagged RESET with
        // their own message; ResetError and any other event show nothing.
        viewModel.getResetEvents().observe(getViewLifecycleOwner(), new Observer<ResetEvent>() {
            @Override
            public void onChanged(ResetEvent resetEvent) {
                PinFragment pinfragment = PinFragment.this;
                Intrinsics.checkNotNullExpressionValue(resetEvent, "it");

                if (pinfragment == null) {
                    throw null;
                }

                if (Intrinsics.areEqual(resetEvent, ResetEvent.ResetDone.INSTANCE)) {
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(pinfragment.getString(R.string.privatra_token_sdk_reset_title),
                            pinfragment.getString(R.string.privatra_token_sdk_reset_message),
                            pinfragment.getString(R.string.alert_button_ok),
                            null);

                    dialog.listener = new StartPinActivityListener1(pinfragment);
                    dialog.show(pinfragment.getChildFragmentManager(), "RESET");
                } else if (Intrinsics.areEqual(resetEvent, ResetEvent.ResetError.INSTANCE)) {
                    // no dialog for a failed reset
                } else if (Intrinsics.areEqual(resetEvent, ResetEvent.ResetInvalidKeystore.INSTANCE)) {
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(pinfragment.getString(R.string.privatra_token_sdk_reset_title),
                            pinfragment.getString(R.string.privatra_token_sdk_reset_invalid_keystore_message),
                            pinfragment.getString(R.string.alert_button_ok),
                            null);

                    dialog.listener = new StartPinActivityListener2(pinfragment);
                    dialog.show(pinfragment.getChildFragmentManager(), "RESET");
                }
            }
        });

        // Opens the terms URL from the view model in whatever app handles ACTION_VIEW;
        // startActivity throws ActivityNotFoundException if no app does.
        viewModel.getTermsUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                BaseFragment basefragment = PinFragment.this;
                Intrinsics.checkNotNullExpressionValue(url, "it");

                if (basefragment == null) {
                    throw null;
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                basefragment.startActivity(i);
            }
        });


        // Every PIN and click from the pad arrives through this callback and is routed by the view
        // model's current state.
        binding.numberPad.setNumberPadCallback(new PrivaTraNumberPad.BCNumberPadCallback() {
            @Override
            public void onSetupPin(byte[] pin) {
                Intrinsics.checkNotNullParameter(pin, "pin");

                // Only LockedState and SetupState are handled; in any other state the typed PIN is
                // ignored.
                ViewState state = getViewModel(PinFragment.this).getState();
                if (Intrinsics.areEqual(state, ViewState.LockedState.INSTANCE)) {
                    PinFragment pinFragment = PinFragment.this;
                    // Setup needs the network: without it an error dialog appears and the PIN is
                    // not submitted.
                    if (BCNetworkUtil.isNetworkConnected(pinFragment.getContext())) {
                        NumberPadViewModel numberPadViewModel = pinFragment.viewModel;
                        if (numberPadViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        // With a token available, the user is asked about biometric unlock before
                        // the PIN goes on; the dialog cannot be cancelled, so one of its two
                        // buttons has to be pressed, and its listener receives the PIN.
                        if (numberPadViewModel.isTokenAvailable()) {
                            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null, pinFragment.getString(R.string.biometric_activate_dialog_description),
                                    pinFragment.getString(R.string.biometric_activate_yes),
                                    pinFragment.getString(R.string.biometric_activate_no));

                            Intrinsics.checkNotNullExpressionValue(dialog, "adf");

                            dialog.setCancelable(false);
                            dialog.listener = new ToggleListener(pinFragment, pin);
                            dialog.show(pinFragment.getChildFragmentManager(), "FINGER");

                        } else {
                            // With no token, the PIN is submitted for setup straight away.
                            pinFragment.showProgressAndSubmit(pin);
                        }
                    } else {
                        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(pinFragment.getString(R.string.alert_generic_unknown_error_title),
                                pinFragment.getString(R.string.alert_generic_unknown_error),
                                pinFragment.getString(R.string.alert_button_ok),
                                null);

                        dialog.listener = new ActionListener3(pinFragment);
                        dialog.show(pinFragment.getChildFragmentManager(), "ERROR");
                    }

                } else if (Intrinsics.areEqual(state, ViewState.SetupState.INSTANCE)) {
                    PinFragment pinFragment = PinFragment.this;
                    RelativeLayout relativeLayout = pinFragment.binding.progress;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");

                    // Shown before changePin so input stays covered until ChangePinObserver kind 1
                    // hides it on the result.
                    relativeLayout.setVisibility(View.VISIBLE);

                    NumberPadViewModel numberPadViewModel = pinFragment.viewModel;
                    if (numberPadViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    numberPadViewModel.changePin(pin);
                }


            }

            public void onFingerprintClicked() {
                // All three conditions are required; promptFingerprint then checks the fingerprint
                // flag once more itself.
                if (Intrinsics.areEqual(getViewModel(PinFragment.this).getState(), ViewState.UnlockedState.INSTANCE) &&
                        getViewModel(PinFragment.this).isTokenAvailable() && getViewModel(PinFragment.this).isFingerprintActive()) {
                    promptFingerprint(PinFragment.this);
                }

            }

            @Override
            public void onShowTermsClicked() {
                // The URL comes back through the getTermsUrl observer registered above.
                getViewModel(PinFragment.this).requestTermsOfConditions();
            }

            public void showUrl(String str) {
                Intrinsics.checkNotNullParameter(str, "s");
                // A URL containing this fixed fragment does not open a browser but offers a PIN
                // reset; any other URL is opened with ACTION_VIEW.
                if (StringUtils.contains(str, "sicherheits-pin-vergessen")) {
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.privatra_pin_sdk_reset_title, R.string.privatra_pin_sdk_reset_text, R.string.alert_button_ok, R.string.app_button_cancel);

                    Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialogFragment.newI\u2026string.app_button_cancel)");
                    dialog.listener = new ConfirmDialogFragment.Callback() {
                        @Override
                        public void onPositive() {
                            // Resets through the view model first, then starts the PIN activity
                            // and finishes the current one, so the user begins again from a fresh
                            // screen.
                            PinFragment.getViewModel(PinFragment.this).reset();

                            Intent intent = new Intent(PinFragment.this.getActivity(), PrivatraPinActivity.class);
                            // start in a new task and clear the existing one
                            intent.addFlags(268468224);
                            PinFragment.this.startActivity(intent);
                            FragmentActivity activityFragmentBase = PinFragment.this.getActivity();

                            if (activityFragmentBase != null) {
                                // getActivity returns null once the fragment is detached, and
                                // finish is skipped in that case.
                                activityFragmentBase.finish();
                            }

                        }

                        @Override
                        public void onNegative() {
                        }
                    };
                    dialog.show(PinFragment.this.getChildFragmentManager(), "RESET");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    PinFragment.this.startActivity(intent);
                }

            }

            public void onEnteredPin(byte[] pin) {
                Intrinsics.checkNotNullParameter(pin, "pin");
                PinFragment pinFragment = PinFragment.this;
                NumberPadBinding padBinding = pinFragment.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                RelativeLayout relativeLayout = padBinding.progress;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
                // The overlay stays up until PinResultObserver kind 0 receives the unlock result.
                relativeLayout.setVisibility(View.VISIBLE);
                NumberPadViewModel numberPadViewModel = pinFragment.viewModel;
                if (numberPadViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                numberPadViewModel.unlockWithPin(pin);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        if (Intrinsics.areEqual(viewModel.getState(), ViewState.UnlockedState.INSTANCE) &&
                viewModel.isTokenAvailable()) {
            viewModel.isFingerprintActive();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, after the superclass call.
        viewModel.lock();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each SDK state emission sets the view model state, sizes the pad, picks the pad mode and
        // the fingerprint button, and registers the reset callback, in that order; updatePinMode
        // reads the state set just before it.
        viewModel.getSdkState().observe(getViewLifecycleOwner(), new Observer<BCSdkState>() {
            @Override
            public void onChanged(BCSdkState sdkState) {
                PinFragment fragmentBase2 = PinFragment.this;
                Intrinsics.checkNotNullExpressionValue(sdkState, "it");

                if (fragmentBase2 == null) {
                    throw null;
                }

                String stateMessage = "privatraSdkStateChanged, changed to " + sdkState;

                int pinLength;
                // Branches on the enum's position, not its name: ordinals 1 and 0 are handled, and
                // any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = sdkState.ordinal();

                if (ordinal == 1) {
                    NumberPadViewModel numberPadViewModel = fragmentBase2.viewModel;
                    if (numberPadViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // the wallet's "change PIN" item opens this screen to change the PIN
                    if (numberPadViewModel.isPinChanged() || fragmentBase2.requireActivity().getIntent().getBooleanExtra(PrivatraPinActivity.EXTRA_CHANGE_PIN, false)) {
                        NumberPadViewModel numberPadViewModel2 = fragmentBase2.viewModel;
                        if (numberPadViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        numberPadViewModel2.setState(SetupState.INSTANCE);
                    } else {
                        NumberPadViewModel numberPadViewModel2 = fragmentBase2.viewModel;
                        if (numberPadViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        numberPadViewModel2.setState(UnlockedState.INSTANCE);
                    }
                    NumberPadViewModel numberPadViewModel3 = fragmentBase2.viewModel;
                    if (numberPadViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // Ordinal 1 takes the PIN length from the view model, while ordinal 0 sets
                    // LockedState with a fixed four-digit length.
                    pinLength = numberPadViewModel3.getPinLength();
                } else if (ordinal == 0) {
                    NumberPadViewModel numberPadViewModel4 = fragmentBase2.viewModel;
                    if (numberPadViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    numberPadViewModel4.setState(LockedState.INSTANCE);
                    pinLength = BCNumberPadPinLength.DIGITS_4.getValue();
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                NumberPadBinding padBinding = fragmentBase2.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Only a length of exactly 6 gives six digits; any other value, for example 5,
                // falls back to four.
                padBinding.numberPad.setNumberOfCodePoints(pinLength == 6 ? BCNumberPadPinLength.DIGITS_6 : BCNumberPadPinLength.DIGITS_4);

                NumberPadViewModel numberPadViewModel5 = fragmentBase2.viewModel;
                if (numberPadViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                fragmentBase2.updatePinMode(numberPadViewModel5.getState());


                NumberPadViewModel numberPadViewModel6 = fragmentBase2.viewModel;
                if (numberPadViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The fingerprint button is shown only when unlocked, with a token available and
                // fingerprint active; in that case a runnable is also posted 150 ms later on the
                // current thread's looper.
                if (Intrinsics.areEqual(numberPadViewModel6.getState(), ViewState.UnlockedState.INSTANCE) && fragmentBase2.viewModel.isTokenAvailable() && fragmentBase2.viewModel.isFingerprintActive()) {
                    NumberPadBinding padBinding2 = fragmentBase2.binding;
                    if (padBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    padBinding2.numberPad.showFingerprintButton(true);
                    (new Handler()).postDelayed(new CallbackRunnable(fragmentBase2), 150L);
                } else {
                    NumberPadBinding padBinding2 = fragmentBase2.binding;
                    if (padBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    padBinding2.numberPad.showFingerprintButton(false);
                }


                NumberPadViewModel numberPadViewModel2 = fragmentBase2.viewModel;
                if (numberPadViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Registered again on every SDK state emission, not only the first.
                numberPadViewModel2.registerResetCallback();
            }
        });
    }

    /**
     * Maps a view-model state to the pad: LockedState calls the pad's setupPin, SetupState asks
     * for the old PIN and UnlockedState for the current one; any other state leaves the pad
     * unchanged.
     */
    public final void updatePinMode(ViewState viewState) {
        if (Intrinsics.areEqual(viewState, LockedState.INSTANCE)) {
            NumberPadBinding padBinding = this.binding;
            if (padBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            padBinding.numberPad.setupPin();
        } else if (Intrinsics.areEqual(viewState, SetupState.INSTANCE)) {
            showPinEntry(BCNumberPadEnterPinMode.ENTER_PIN_MODE_OLD);
        } else if (Intrinsics.areEqual(viewState, UnlockedState.INSTANCE)) {
            showPinEntry(BCNumberPadEnterPinMode.ENTER_PIN_MODE_CURRENT);
        }
    }

    /**
     * Earlier failed unlocks override the requested mode. With a maximum of 3 attempts, 0 failures
     * uses enterPinMode, 1 failure shows WRONG, and 2 failures equal 3 − 1 and show
     * WRONG_LAST_TRY.
     */
    public final void showPinEntry(BCNumberPadEnterPinMode enterPinMode) {
        NumberPadViewModel numberPadViewModel = this.viewModel;
        if (numberPadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        if (numberPadViewModel.getNumOfFailedUnlocks() > 0) {
            NumberPadViewModel numberPadViewModel2 = this.viewModel;
            if (numberPadViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            if (numberPadViewModel2.getNumOfFailedUnlocks() == viewModel.getNumOfMaxUnlockAttempts() - 1) {
                NumberPadBinding padBinding = this.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                padBinding.numberPad.enterPin(BCNumberPadEnterPinMode.ENTER_PIN_MODE_WRONG_LAST_TRY);
            } else {
                NumberPadBinding padBinding = this.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                padBinding.numberPad.enterPin(BCNumberPadEnterPinMode.ENTER_PIN_MODE_WRONG);
            }
        } else {
            NumberPadBinding padBinding = this.binding;
            if (padBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            padBinding.numberPad.enterPin(enterPinMode);
        }
    }

    /**
     * Opens the wallet (the payment screen), handing on the link this screen was opened with.
     */
    public final void openWallet() {
        Intent intent = new Intent(getActivity(), PrivatraPayActivity.class);
        // Forwards the data Uri of the intent that started this activity; requireActivity throws
        // IllegalStateException when the fragment is not attached.
        intent.setData(requireActivity().getIntent().getData());
        startActivity(intent);
    }

    /**
     * Generic error dialog used by the setup path when there is no network; its NoOpAlertListener
     * does nothing on either button, so dismissing it only closes it.
     */
    public final void showUnknownError() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.alert_generic_unknown_error_title),
                getString(R.string.alert_generic_unknown_error),
                getString(R.string.alert_button_ok),
                null);

        dialog.listener = new NoOpAlertListener();
        dialog.show(getChildFragmentManager(), "ERROR");
    }

    /**
     * Shows the overlay, then submits the PIN for setup; ChangePinObserver kind 0 hides the
     * overlay when the result arrives.
     */
    public final void showProgressAndSubmit(final byte[] pin) {
        NumberPadBinding padBinding = this.binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RelativeLayout relativeLayout = padBinding.progress;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");

        relativeLayout.setVisibility(View.VISIBLE);


        NumberPadViewModel numberPadViewModel = this.viewModel;
        if (numberPadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        numberPadViewModel.setupPin(pin);
    }

    /**
     * Static accessor for the observers and anonymous callbacks; it throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    public static NumberPadViewModel getViewModel(PinFragment basefragment) {
        NumberPadViewModel numberPadViewModel = basefragment.viewModel;
        if (numberPadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        return numberPadViewModel;
    }

    /**
     * Starts biometric unlock only when fingerprint is active and the fragment still has an
     * activity, which is passed to the view model; the result arrives through PinResultObserver
     * kind 1.
     */
    public static void promptFingerprint(PinFragment basefragment) {
        NumberPadViewModel numberPadViewModel = basefragment.viewModel;
        if (numberPadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        if (numberPadViewModel.isFingerprintActive()) {
            FragmentActivity activityFragmentBase = basefragment.getActivity();
            if (activityFragmentBase != null) {
                NumberPadViewModel numberPadViewModel2 = basefragment.viewModel;
                if (numberPadViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                Intrinsics.checkNotNullExpressionValue(activityFragmentBase, "it");
                numberPadViewModel2.unlockWithBiometric(activityFragmentBase);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
