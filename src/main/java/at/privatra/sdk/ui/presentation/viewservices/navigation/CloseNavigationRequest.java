/*
 * Request to close the current flow, with an optional handler that may be null.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloseNavigationRequest extends BCUINavigationRequestModel {
    public final BCUIINavigationHandler navigationHandler;

    public CloseNavigationRequest() {
        // Mask 1 selects the default, so the handler ends up null whatever value is passed
        // alongside it.
        this(null, 1, null);
    }

    public CloseNavigationRequest(BCUIINavigationHandler bCUIINavigationHandler) {
        super(null);
        // The handler is stored as given, with no null check.
        this.navigationHandler = bCUIINavigationHandler;
    }

    public final BCUIINavigationHandler getNavigationHandler() {
        return this.navigationHandler;
    }

    // Bit 0 of the mask marks the handler as defaulted to null
    public CloseNavigationRequest(BCUIINavigationHandler bCUIINavigationHandler, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : bCUIINavigationHandler);
    }
}
