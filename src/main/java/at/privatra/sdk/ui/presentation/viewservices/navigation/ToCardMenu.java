/*
 * Request to open the card menu for a card. Only the menu is checked for null; the card id and the
 * BCUICardMenuFragment callback may both be null and are stored as given.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.ui.features.menu.BCUICardMenuFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToCardMenu extends BCUINavigationRequestModel {
    public final BCCardMenu cardMenu;
    public final String cardId;
    public final BCUICardMenuFragment.BCUICardMenuFragmentCallback callback;

    public ToCardMenu(BCCardMenu bCCardMenu, String str, BCUICardMenuFragment.BCUICardMenuFragmentCallback bCUICardMenuFragmentCallback) {
        super(null);
        Intrinsics.checkNotNullParameter(bCCardMenu, "cardMenu");
        this.cardMenu = bCCardMenu;
        this.cardId = str;
        this.callback = bCUICardMenuFragmentCallback;
    }

    public final BCUICardMenuFragment.BCUICardMenuFragmentCallback getCallback() {
        return this.callback;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final BCCardMenu getCardMenu() {
        return this.cardMenu;
    }
}
