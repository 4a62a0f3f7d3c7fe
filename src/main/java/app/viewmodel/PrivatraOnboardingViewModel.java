package app.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;

import app.repository.BankingService;

import te.b_2;
import te.c;

import ub.j_2;

import app.livedata.EventLiveData;

/**
 * View model for the Privatra onboarding result screen and its return link.
 */
public final class PrivatraOnboardingViewModel extends ViewModel implements PrivatraOnboardingContract {
    public static final b_2 LOGGER = c.c(PrivatraOnboardingViewModel.class);

    public final Context context;
    public final BankingService bankingSession;
    public final ObservableField<String> headline;
    public final ObservableField<String> bodyText;
    public final EventLiveData<String> returnLinkEvent;

    public PrivatraOnboardingViewModel(Context context, BankingService bankingSessionService) {
        super();
        // Both arguments are checked with j_2.f before being stored.
        j_2.f(context, "context");
        j_2.f(bankingSessionService, "bankingSessionService");
        this.context = context;
        this.bankingSession = bankingSessionService;

        this.headline = new ObservableField<>();
        this.bodyText = new ObservableField<>();

        // Fields start empty; the text is set only by showOnboardingResult.
        this.returnLinkEvent = new EventLiveData<>();
    }

    // [PrivatraOnboardingContract] implementations
    @Override
    public void loadReturnLink() {
        final String privatraReturnLink = this.bankingSession.getPrivatraReturnLink();
        // The link returned by the session is checked with j_2.b before it is posted.
        j_2.b(privatraReturnLink, "bankingSessionService.privatraReturnLink");
        // setValue delivers at once, so this must run on the main thread.
        this.returnLinkEvent.setValue(privatraReturnLink);
    }

    @Override
    public void showOnboardingResult(boolean isSuccess) {
        // Success and cancel each set a matching headline and body text.
        if (isSuccess) {
            this.bodyText.set(context.getString(R.string.privatra_onboarding_finished_text_success));
            this.headline.set(context.getString(R.string.privatra_onboarding_finished_headline_success));
        } else {
            this.bodyText.set(context.getString(R.string.privatra_onboarding_finished_text_canceled));
            this.headline.set(context.getString(R.string.privatra_onboarding_finished_headline_canceled));
        }
    }

    @Override
    public ObservableField<String> getHeadline() {
        return this.headline;
    }

    @Override
    public EventLiveData<String> getReturnLinkEvent() {
        return this.returnLinkEvent;
    }

    @Override
    public ObservableField<String> getBodyText() {
        return this.bodyText;
    }
}
