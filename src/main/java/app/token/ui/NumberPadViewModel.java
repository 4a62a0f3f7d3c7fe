package app.token.ui;

import androidx.fragment.app.FragmentActivity;

import app.livedata.EventLiveData;
import at.privatra.sdk.token.BCSdkState;

/**
 * What the PIN screen and its number pad ask of their view model: the PIN flow state, the wallet
 * PIN operations and the events they report back. TokenViewModel implements it over the token SDK.
 */
public interface NumberPadViewModel {
    TokenViewModel.ViewState getState();

    void setState(TokenViewModel.ViewState viewState);

    boolean isTokenAvailable();

    boolean isFingerprintActive();

    /**
     * This count and the maximum below together give the unlock attempts left before the limit.
     */
    int getNumOfFailedUnlocks();

    int getNumOfMaxUnlockAttempts();

    int getPinLength();

    EventLiveData<BCSdkState> getSdkState();

    /**
     * Unlock outcomes are reported here as events, not returned by the unlock calls.
     */
    EventLiveData<Boolean> getUnlockResult();

    EventLiveData<TokenViewModel.UnlockEvent> getChangePinResult();

    EventLiveData<TokenViewModel.UnlockEvent> getSetupPinResult();

    EventLiveData<Boolean> getBiometricResult();

    EventLiveData<TokenViewModel.ResetEvent> getResetEvents();

    EventLiveData<String> getTermsUrl();

    boolean isPinChanged();

    void registerResetCallback();

    void lock();

    void reset();

    void setFingerprintEnabled(boolean enabled);

    /**
     * The PIN is a byte array, which the caller can overwrite after the call, unlike a String. The
     * same applies to changePin and setupPin.
     */
    void unlockWithPin(byte[] pin);

    void changePin(byte[] pin);

    void setupPin(byte[] pin);

    void unlockWithBiometric(FragmentActivity fragmentActivity);

    void requestTermsOfConditions();
}
