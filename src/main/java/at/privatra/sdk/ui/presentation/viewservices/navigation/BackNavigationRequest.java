/*
 * Request to navigate back, optionally naming the handler that should carry it out; the handler
 * may be null.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackNavigationRequest extends BCUINavigationRequestModel {
    public final BCUIINavigationHandler navigationHandler;

    public BackNavigationRequest() {
        // Passing mask 1 sets the handler to null, the same result as calling the one-argument
        // constructor with null.
        this(null, 1, null);
    }

    public BackNavigationRequest(BCUIINavigationHandler bCUIINavigationHandler) {
        super(null);
        this.navigationHandler = bCUIINavigationHandler;
    }

    public final BCUIINavigationHandler getNavigationHandler() {
        return this.navigationHandler;
    }

    // Bit 0 of the mask marks the handler as defaulted to null
    public BackNavigationRequest(BCUIINavigationHandler bCUIINavigationHandler, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : bCUIINavigationHandler);
    }
}
