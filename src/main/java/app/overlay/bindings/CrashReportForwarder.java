package app.overlay.bindings;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.features.cards.BCUICardsFragment;

/**
 * Passes crash reports from the card fragment to its view model as errors.
 */
public final class CrashReportForwarder implements BCFragmentCard.BCCrashReportListener {
    public final BCUICardsFragment fragment;

    public CrashReportForwarder(BCUICardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // at.privatra.sdk.ui.BCFragmentCard.BCCrashReportListener
    public final void onReportCrash(Exception exc) {
        this.fragment.onReportCrash(exc);
    }
}
