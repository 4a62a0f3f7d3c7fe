/*
 * Backs the Privatra onboarding result screen. showOnboardingResult fills the bound headline and
 * body text with either the success or the canceled strings, and loadReturnLink reads the return
 * link from the app's build configuration and posts it to returnLinkEvent for the view to act on.
 */
package app.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.jvm.internal.Intrinsics;

import app.lzma.JsonUtil;

import app.livedata.EventLiveData;

/**
 * View model for the Privatra onboarding result screen and its return link.
 */
public final class PrivatraOnboardingViewModel extends ViewModel implements PrivatraOnboardingContract {
    public static final Logger LOGGER = LoggerFactory.getLogger(PrivatraOnboardingViewModel.class);

    /**
     * Used to read string resources and the build configuration field.
     */
    public final Context context;
    public final BankingService bankingSession;
    public final ObservableField<String> headline;
    public final ObservableField<String> bodyText;
    public final EventLiveData<String> returnLinkEvent;

    public PrivatraOnboardingViewModel(Context context, BankingService bankingSessionService) {
        super();
        // Both arguments are checked with Intrinsics.checkNotNullParameter before being stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bankingSessionService, "bankingSessionService");
        this.context = context;
        this.bankingSession = bankingSessionService;

        this.headline = new ObservableField<>();
        this.bodyText = new ObservableField<>();

        this.returnLinkEvent = new EventLiveData<>();
    }

    // [PrivatraOnboardingContract] implementations
    @Override
    public void loadReturnLink() {
        // The field is looked up by name, so the string "PRIVATRA_RETURN_LINK" must match the
        // build configuration field; the result is cast to String.
        final String privatraReturnLink = (String) JsonUtil.getBuildConfigField(context, "PRIVATRA_RETURN_LINK");
        // The link from the build configuration is checked with Intrinsics.checkNotNullExpressionValue before it is posted.
        Intrinsics.checkNotNullExpressionValue(privatraReturnLink, "BuildConfig.PRIVATRA_RETURN_LINK");
        this.returnLinkEvent.setValue(privatraReturnLink);
    }

    @Override
    public void showOnboardingResult(boolean isSuccess) {
        // True picks the success texts, false the canceled ones; the body is set before the
        // headline, each from its string resource.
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
