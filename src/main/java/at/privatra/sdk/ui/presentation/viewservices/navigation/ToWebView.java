/*
 * Request to open a URL in a web view, carrying the URL, a can-go-back flag, an external-use flag
 * and an optional navigation handler. Only the URL is checked for null.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToWebView extends BCUINavigationRequestModel {
    public final boolean canGoBack;
    public final boolean externalUse;
    public final BCUIINavigationHandler navigationHandler;
    public final String url;

    public final boolean getCanGoBack() {
        return this.canGoBack;
    }

    public final BCUIINavigationHandler getNavigationHandler() {
        return this.navigationHandler;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isExternalUse() {
        return this.externalUse;
    }

    public ToWebView(String str, boolean z, BCUIINavigationHandler bCUIINavigationHandler, boolean z2) {
        super(null);
        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
        this.canGoBack = z;
        this.navigationHandler = bCUIINavigationHandler;
        this.externalUse = z2;
    }

    // Mask bits 1 to 3 mark the back flag, the handler and the external-use flag as defaulted
    public ToWebView(String str, boolean z, BCUIINavigationHandler bCUIINavigationHandler, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 14 turns all three optional values into false, null and false, while mask 2 only
        // forces canGoBack to false. The URL is never defaulted.
        this(str, (i & 2) != 0 ? false : z, (i & 4) != 0 ? null : bCUIINavigationHandler, (i & 8) != 0 ? false : z2);
    }
}
