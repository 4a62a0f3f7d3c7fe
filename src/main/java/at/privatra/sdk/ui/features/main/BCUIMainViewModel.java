/*
 * Holds which page the main fragment shows, and it survives configuration changes in the ViewModel
 * store. It starts at PIN_VIEW, and the fragment updates it in showSubPage.
 */
package at.privatra.sdk.ui.features.main;

import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BCUIMainViewModel extends BCUIPageViewModel {
    public ViewState viewState;

    public BCUIMainViewModel(BCUIIRepository bCUIIRepository) {
        super();
        this.viewState = ViewState.PIN_VIEW;
        Intrinsics.checkNotNullParameter(bCUIIRepository, "repository");
    }

    public final ViewState getViewState() {
        return this.viewState;
    }

    public final void setViewState(ViewState viewState) {
        // A null state is rejected by this check.
        Intrinsics.checkNotNullParameter(viewState, "<set-?>");
        this.viewState = viewState;
    }

    public enum ViewState {
        PIN_VIEW,
        WEB_VIEW,
        CARD_VIEW,
        CARD_MENU_VIEW
    }
}
