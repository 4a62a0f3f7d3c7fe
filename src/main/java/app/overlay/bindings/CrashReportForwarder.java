package app.overlay.bindings;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.features.cards.BCUICardsFragment;
import at.privatra.sdk.ui.features.cards.BCUICardsViewModel;

/**
 * Passes crash reports from the card fragment to its view model as errors. The view model is read
 * through the fragment's generated accessor.
 */
public final class CrashReportForwarder implements BCFragmentCard.BCCrashReportListener {
    public final BCUICardsFragment fragment;

    public CrashReportForwarder(BCUICardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // at.privatra.sdk.ui.BCFragmentCard.BCCrashReportListener
    public final void onReportCrash(Exception exc) {
        BCUICardsViewModel viewModel = BCUICardsFragment.access$getViewModel$p(this.fragment);
        viewModel.notifyError(exc);
    }
}
