package app.viewmodel;

import androidx.databinding.ObservableField;

import app.livedata.EventLiveData;

/**
 * Contract for the Privatra onboarding return link and the result screen text.
 */
public interface PrivatraOnboardingContract {
    void loadReturnLink();

    void showOnboardingResult(boolean success);

    EventLiveData<String> getReturnLinkEvent();

    ObservableField<String> getHeadline();

    ObservableField<String> getBodyText();
}
