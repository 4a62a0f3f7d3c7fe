/*
 * Request to open settings for a card menu, carrying the card id, an optional navigation handler
 * and an external-use flag. Only the menu is checked for null.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import at.privatra.sdk.token.BCCardMenu;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToSettings extends BCUINavigationRequestModel {
    public final BCCardMenu cardMenu;
    public final String cardId;
    public final boolean externalUse;
    public final BCUIINavigationHandler navigationHandler;

    public final String getCardId() {
        return this.cardId;
    }

    public final BCCardMenu getCardMenu() {
        return this.cardMenu;
    }

    public final BCUIINavigationHandler getNavigationHandler() {
        return this.navigationHandler;
    }

    public final boolean isExternalUse() {
        return this.externalUse;
    }

    public ToSettings(BCCardMenu bCCardMenu, String str, BCUIINavigationHandler bCUIINavigationHandler, boolean z) {
        super(null);
        Intrinsics.checkNotNullParameter(bCCardMenu, "cardMenu");
        this.cardMenu = bCCardMenu;
        this.cardId = str;
        this.navigationHandler = bCUIINavigationHandler;
        this.externalUse = z;
    }

    // Mask bits 2 and 3 mark the handler and the external-use flag as defaulted
    public ToSettings(BCCardMenu bCCardMenu, String str, BCUIINavigationHandler bCUIINavigationHandler, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 12 both defaults apply, giving a null handler and false. With mask 4 only the
        // handler is replaced by null and the passed flag is kept. The menu and card id are always
        // passed through unchanged.
        this(bCCardMenu, str, (i & 4) != 0 ? null : bCUIINavigationHandler, (i & 8) != 0 ? false : z);
    }
}
