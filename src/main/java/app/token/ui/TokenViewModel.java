/*
 * Wraps a token SDK manager held in a shared TokenSession and turns its PIN, biometric, lock,
 * reset and terms-of-use operations into events posted on EventLiveData fields for a number-pad
 * screen to observe. The constructor creates the SDK and Bluetooth managers only when the session
 * has none yet, so later instances reuse them. Each PIN operation passes the SDK a callback that
 * posts a result event, and a BCTokenException thrown while starting the call goes to that same
 * callback's onError, so observers see one failure path. The ViewState field and the oldPin bytes
 * carry state across calls: unlocking in SetupState stores the PIN that a later changePin sends as
 * the previous one.
 */
package app.token.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.token.BCBiometricPromptInfo;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenFingerprintException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenNoNetworkException;
import at.melnemex.mbanking.R;
import callback.TokenCallback;
import app.livedata.EventLiveData;
import banking.environment.DisposerService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.credentials.CredentialStore;
import token.BooleanTokenCallback;
import token.FalseAsNullCallback;
import token.NullSafeBooleanCallback;
import token.StringTokenCallback;
import token.TokenSession;

public final class TokenViewModel extends ViewModel implements NumberPadViewModel, BCTokenManager.BCTokenResetCallback {
    public static final String SDK_ENDPOINT_PROPERTY = "privatra.sdk.endpoint";
    public static final String VENDING_ENDPOINT_PROPERTY = "privatra.vending.endpoint";
    public static final Logger logger;

    static {
        Logger logger2 = LoggerFactory.getLogger(LogHolder.INSTANCE.getClass());
        logger = logger2;
    }

    /**
     * Set by unlockWithPin's result callback only while state is SetupState; changePin reads it as
     * the previous PIN, so it stays null until such an unlock has reported a result.
     */
    public byte[] oldPin;
    /**
     * Set to true by a changePin result and back to false at the start of setupPin.
     */
    public boolean pinChanged;
    public final TokenSession sdkTokenHandler;
    public final EventLiveData<BCSdkState> sdkState;
    public final EventLiveData<ResetEvent> resetEvents;
    public final EventLiveData<String> termsUrl;
    public final EventLiveData<Boolean> unlockResult;
    public final EventLiveData<UnlockEvent> changePinResult;
    public final EventLiveData<UnlockEvent> setupPinResult;
    public final EventLiveData<Boolean> biometricResult;
    /**
     * Starts as UnlockedState in the constructor; changePin and setupPin failures move it to
     * SetupState and LockedState, and unlockWithPin reads it to decide whether to keep the PIN.
     */
    public ViewState state;
    public final Context context;
    public CredentialStore settingsService;

    /**
     * Outcomes posted on changePinResult and setupPinResult; a BCTokenNoNetworkException is
     * reported as NoNetworkFailure and any other error as UnlockFailure.
     */
    public static abstract class UnlockEvent {
        public UnlockEvent() {
        }

        public static final class NoNetworkFailure extends UnlockEvent {
            public static final NoNetworkFailure INSTANCE = new NoNetworkFailure();

            public NoNetworkFailure() {
            }
        }

        public static final class UnlockFailure extends UnlockEvent {
            public static final UnlockFailure INSTANCE = new UnlockFailure();

            public UnlockFailure() {
            }
        }

        public static final class UnlockSuccess extends UnlockEvent {
            public static final UnlockSuccess INSTANCE = new UnlockSuccess();

            public UnlockSuccess() {
            }
        }
    }

    public static abstract class ViewState {
        public ViewState() {
        }

        public static final class SetupState extends ViewState {
            public static final SetupState INSTANCE = new SetupState();

            public SetupState() {
            }
        }

        public static final class LockedState extends ViewState {
            public static final LockedState INSTANCE = new LockedState();

            public LockedState() {
            }
        }

        public static final class UnlockedState extends ViewState {
            public static final UnlockedState INSTANCE = new UnlockedState();

            public UnlockedState() {
            }
        }
    }

    /**
     * Posted on resetEvents by the three BCTokenResetCallback methods at the end of this class.
     */
    public static abstract class ResetEvent {
        public ResetEvent() {
        }

        public static final class ResetDone extends ResetEvent {
            public static final ResetDone INSTANCE = new ResetDone();

            public ResetDone() {
            }
        }

        public static final class ResetError extends ResetEvent {
            public static final ResetError INSTANCE = new ResetError();

            public ResetError() {
            }
        }

        public static final class ResetInvalidKeystore extends ResetEvent {
            public static final ResetInvalidKeystore INSTANCE = new ResetInvalidKeystore();

            public ResetInvalidKeystore() {
            }
        }
    }

    /**
     * Creates the token manager only when the shared session has none yet, so later view models
     * reuse the first one. A failed init leaves this constructor as a RuntimeException, so no view
     * model holds a null manager, and the next one tries again.
     */
    public TokenViewModel(TokenSession tokenSession, Context context, CredentialStore credentialStore, DisposerService disposerService) {
        this.sdkState = new EventLiveData<>();
        this.resetEvents = new EventLiveData<>();
        this.termsUrl = new EventLiveData<>();
        this.unlockResult = new EventLiveData<>();
        this.changePinResult = new EventLiveData<>();
        this.setupPinResult = new EventLiveData<>();
        this.biometricResult = new EventLiveData<>();
        // Done before the fields below are assigned, so getState() returns UnlockedState even if
        // manager creation fails.
        setState(ViewState.UnlockedState.INSTANCE);
        this.sdkTokenHandler = tokenSession;
        this.context = context;
        this.settingsService = credentialStore;
        BCTokenManager.Environment environment = disposerService.getPrivatraEnvironment();
        String message = "constructor, using privatra environment " + environment;
        // Only the first view model for a session passes itself to init as the reset callback;
        // later ones must call registerResetCallback to receive reset events.
        if (tokenSession.tokenManager == null) {
            // The settings privatra.sdk.endpoint / privatra.vending.endpoint (system properties,
            // "host:port") point the SDK and the vending machines' REST at other servers, e.g. on
            // this machine (as their staging endpoint); without them the environment's hosts apply.
            String endpoint = System.getProperty(SDK_ENDPOINT_PROPERTY);
            String vendingEndpoint = System.getProperty(VENDING_ENDPOINT_PROPERTY);
            try {
                // Setting the SDK endpoint property forces the STAGING environment whatever the
                // disposer service returns.
                tokenSession.tokenManager = endpoint == null ? BCTokenManager.Instance.init(context, environment, this)
                        : BCTokenManager.Instance.init(context, BCTokenManager.Environment.STAGING, this, endpoint);
            } catch (BCTokenException e) {
                // After this catch construction carries on with tokenSession.tokenManager still
                // null, and the Bluetooth manager below is initialised anyway.
                e.printStackTrace();
            }
            // valueOf maps by constant name, so each token environment needs a Bluetooth
            // environment with the same name, otherwise IllegalArgumentException ends the
            // constructor.
            BCBluetoothManager.Instance.init(context, vendingEndpoint == null ? BCBluetoothManager.Environment.valueOf(environment.name())
                    : BCBluetoothManager.Environment.STAGING, vendingEndpoint);
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public ViewState getState() {
        return this.state;
    }

    @Override // app.token.ui.NumberPadViewModel
    public void setState(ViewState viewState) {
        this.state = viewState;
    }

    @Override // app.token.ui.NumberPadViewModel
    public boolean isTokenAvailable() {
        return this.sdkTokenHandler.fingerprintAvailable();
    }

    @Override // app.token.ui.NumberPadViewModel
    public boolean isFingerprintActive() {
        TokenSession tokenSession = this.sdkTokenHandler;
        try {
            // On a BCTokenException the method answers false.
            return tokenSession.tokenManager.isFingerprintActive();
        } catch (BCTokenException unused) {
            return false;
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public int getNumOfFailedUnlocks() {
        TokenSession tokenSession = this.sdkTokenHandler;
        try {
            return tokenSession.tokenManager.getNumOfFailedUnlocks();
        } catch (BCTokenException unused) {
            // -1 tells the caller the count could not be read, since a real count is not negative.
            return -1;
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public int getNumOfMaxUnlockAttempts() {
        // Unlike the getters around it, this call is not wrapped in a try, so anything the manager
        // throws reaches the caller.
        return this.sdkTokenHandler.tokenManager.getNumOfMaxUnlockAttempts();
    }

    @Override // app.token.ui.NumberPadViewModel
    public int getPinLength() {
        TokenSession tokenSession = this.sdkTokenHandler;
        try {
            return tokenSession.tokenManager.getPinLength();
        } catch (BCTokenException unused) {
            // -1 means the length could not be read.
            return -1;
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<BCSdkState> getSdkState() {
        return this.sdkState;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<Boolean> getUnlockResult() {
        return this.unlockResult;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<UnlockEvent> getChangePinResult() {
        return this.changePinResult;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<UnlockEvent> getSetupPinResult() {
        return this.setupPinResult;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<Boolean> getBiometricResult() {
        return this.biometricResult;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<ResetEvent> getResetEvents() {
        return this.resetEvents;
    }

    @Override // app.token.ui.NumberPadViewModel
    public EventLiveData<String> getTermsUrl() {
        return this.termsUrl;
    }

    @Override // app.token.ui.NumberPadViewModel
    public boolean isPinChanged() {
        return this.pinChanged;
    }

    @Override // app.token.ui.NumberPadViewModel
    public void registerResetCallback() {
        // Makes this instance the SDK's reset callback, which it needs when it did not create the
        // manager itself (see the constructor).
        this.sdkTokenHandler.tokenManager.setResetCallback(this);
    }

    @Override // app.token.ui.NumberPadViewModel
    public void lock() {
        TokenSession tokenSession = this.sdkTokenHandler;
        try {
            // A failed lock is ignored; the state below is published either way, so observers see
            // whatever state the SDK reports.
            tokenSession.tokenManager.lock();
        } catch (BCTokenException unused) {
        }
        // setValue, unlike the postValue calls in the callbacks, delivers the state within this
        // call.
        getSdkState().setValue(this.sdkTokenHandler.tokenManager.getState());
    }

    @Override // app.token.ui.NumberPadViewModel
    public void reset() {
        TokenSession tokenSession = this.sdkTokenHandler;
        try {
            // Errors thrown here are ignored; the reset outcome arrives only through the reset
            // callback methods as a resetEvents post.
            tokenSession.tokenManager.reset();
        } catch (BCTokenException unused) {
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public void setFingerprintEnabled(boolean enabled) {
        CredentialStore credentialStore = this.settingsService;
        credentialStore.setPrivatraBiometric(enabled);
    }

    @Override // app.token.ui.NumberPadViewModel
    public void unlockWithPin(final byte[] pin) {
        TokenSession tokenSession = this.sdkTokenHandler;
        TokenCallback<Boolean> callback = new TokenCallback<Boolean>() {
            @Override
            public void onError(BCTokenException bCTokenException) {
                TokenViewModel.this.getUnlockResult().postValue(Boolean.FALSE);
            }

            @Override
            public void onResult(Boolean bool) {
                // Stores the PIN whenever a result arrives in SetupState, whether the result is
                // true or false.
                if (Objects.equals(TokenViewModel.this.getState(), ViewState.SetupState.INSTANCE)) {
                    TokenViewModel.this.oldPin = pin;
                }
                TokenViewModel.this.getUnlockResult().postValue(bool);
            }
        };
        try {
            // Biometric unlock is requested only when fingerprint is available and enabled in
            // storage; the && skips the storage read when it is not available.
            tokenSession.tokenManager.unlockWithPin(pin, tokenSession.fingerprintAvailable() && tokenSession.storage.isPrivatraBiometric(), new BooleanTokenCallback(tokenSession, callback));
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public void changePin(final byte[] pin) {
        TokenSession tokenSession = this.sdkTokenHandler;
        // Read before the SDK call, so an oldPin change during the call does not affect this
        // request.
        byte[] previousPin = this.oldPin;
        TokenCallback<Boolean> callback = new TokenCallback<Boolean>() {
            @Override
            public void onError(BCTokenException bCTokenException) {
                // A failed change returns the screen to SetupState, so the next unlockWithPin
                // stores its PIN again for a retry.
                TokenViewModel.this.setState(ViewState.SetupState.INSTANCE);
                if (bCTokenException instanceof BCTokenNoNetworkException) {
                    TokenViewModel.this.getChangePinResult().postValue(UnlockEvent.NoNetworkFailure.INSTANCE);
                } else {
                    TokenViewModel.this.getChangePinResult().postValue(UnlockEvent.UnlockFailure.INSTANCE);
                }
            }

            @Override
            public void onResult(Boolean bool) {
                // Set on any result, true or false, before the success event is posted.
                TokenViewModel.this.pinChanged = true;
                TokenViewModel.this.getChangePinResult().postValue(UnlockEvent.UnlockSuccess.INSTANCE);
            }
        };
        try {
            tokenSession.tokenManager.changePin(previousPin, pin, tokenSession.fingerprintAvailable() && tokenSession.storage.isPrivatraBiometric(), new NullSafeBooleanCallback(tokenSession, callback));
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public void setupPin(final byte[] pin) {
        // Cleared first so a previous change does not still show as done while this setup runs.
        this.pinChanged = false;
        TokenSession tokenSession = this.sdkTokenHandler;
        TokenCallback<Boolean> callback = new TokenCallback<Boolean>() {
            @Override
            public void onError(BCTokenException bCTokenException) {
                // A failed setup leaves the screen in LockedState.
                TokenViewModel.this.setState(ViewState.LockedState.INSTANCE);
                if (bCTokenException instanceof BCTokenNoNetworkException) {
                    TokenViewModel.this.getSetupPinResult().postValue(UnlockEvent.NoNetworkFailure.INSTANCE);
                } else {
                    TokenViewModel.this.getSetupPinResult().postValue(UnlockEvent.UnlockFailure.INSTANCE);
                }
            }

            @Override
            public void onResult(Boolean bool) {
                TokenViewModel.this.getSetupPinResult().postValue(UnlockEvent.UnlockSuccess.INSTANCE);
            }
        };
        try {
            // Unlike the other PIN calls, setup also passes the session's key name.
            tokenSession.tokenManager.setupPin(pin, tokenSession.keyName, tokenSession.fingerprintAvailable() && tokenSession.storage.isPrivatraBiometric(), new FalseAsNullCallback(tokenSession, callback));
        } catch (BCTokenException e) {
            callback.onError(e);
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public void unlockWithBiometric(FragmentActivity fragmentActivity) {
        try {
            TokenSession tokenSession = this.sdkTokenHandler;
            String string = this.context.getString(R.string.biometric_login_dialog_description);
            String string2 = this.context.getString(R.string.biometric_login_cancel);
            String string3 = this.context.getString(R.string.biometric_login_dialog_title);
            // The prompt gets the title, an empty second text, the description and the cancel
            // label, all read from string resources.
            tokenSession.tokenManager.unlockWithBiometric(fragmentActivity, new BCBiometricPromptInfo(string3, "", string, string2), new BCTokenManager.BCTokenFingerprintCallback() {
                @Override
                public void onAuthenticationError(BCTokenFingerprintException bCTokenFingerprintException) {
                    TokenViewModel.this.getBiometricResult().postValue(Boolean.FALSE);
                }

                // Single failed attempts and authentication success post nothing; observers learn
                // the outcome only from onUnlockResult or one of the two error methods.
                @Override
                public void onAuthenticationFailed(BCTokenFingerprintException bCTokenFingerprintException) {
                }

                @Override
                public void onAuthenticationSucceeded() {
                }

                @Override
                public void onUnlockError(BCTokenException bCTokenException) {
                    TokenViewModel.this.getBiometricResult().postValue(Boolean.FALSE);
                }

                @Override
                public void onUnlockResult(Boolean bool) {
                    // A null result counts as failure, so exactly TRUE or FALSE is posted.
                    if (Boolean.TRUE.equals(bool)) {
                        TokenViewModel.this.getBiometricResult().postValue(Boolean.TRUE);
                    } else {
                        TokenViewModel.this.getBiometricResult().postValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked ones, without this method
            // declaring them.
            throw sneakyThrow(throwable);
        }
    }

    @Override // app.token.ui.NumberPadViewModel
    public void requestTermsOfConditions() {
        TokenSession tokenSession = this.sdkTokenHandler;
        TokenCallback<String> callback = new TokenCallback<String>() {
            // Errors are dropped, so observers of termsUrl get no event when the request fails.
            @Override
            public void onError(BCTokenException bCTokenException) {
            }

            @Override
            public void onResult(String url) {
                // A null URL is not posted.
                if (url != null) {
                    TokenViewModel.this.getTermsUrl().postValue(url);
                }
            }
        };
        tokenSession.tokenManager.requestTermsOfConditionsUrl(new StringTokenCallback(tokenSession, callback));
    }

    @Override // at.privatra.sdk.token.BCTokenManager.BCTokenResetCallback
    public void onError(BCTokenException bCTokenException) {
        this.resetEvents.postValue(ResetEvent.ResetError.INSTANCE);
    }

    @Override // at.privatra.sdk.token.BCTokenManager.BCTokenResetCallback
    public void onReset() {
        this.resetEvents.postValue(ResetEvent.ResetDone.INSTANCE);
    }

    @Override // at.privatra.sdk.token.BCTokenManager.BCTokenResetCallback
    public void onResetInvalidKeystore() {
        this.resetEvents.postValue(ResetEvent.ResetInvalidKeystore.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the caller infers a RuntimeException type and the
        // original exception is thrown as is; the method never returns normally, and the returned
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
