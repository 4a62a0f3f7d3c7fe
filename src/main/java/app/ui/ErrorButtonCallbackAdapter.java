/*
 * Adapts an error callback to the card overlay callback interface, so an overlay's deep link
 * action acts as the error button.
 */
package app.ui;

import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public class ErrorButtonCallbackAdapter implements BCUICardOverlay.BCUICardOverlayCallback {
    public final PrivaTraBox.BCUIErrorCallback errorCallback;

    public ErrorButtonCallbackAdapter(PrivaTraBox.BCUIErrorCallback callback) {
        this.errorCallback = callback;
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenDeepLink(String deeplink) {
        // The deep link string is ignored and only the click is reported; internal and external
        // URLs are dropped.
        this.errorCallback.onErrorButtonClicked();
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlInternal(String url) {
    }

    @Override // at.privatra.sdk.ui.features.cards.BCUICardOverlay.BCUICardOverlayCallback
    public void onOpenUrlExternal(String url) {
    }
}
