/*
 * Adapts the card overlay callback to an error callback. Opening a deep link triggers
 * onErrorButtonClicked and ignores the link string, while both URL opens do nothing.
 */
package app.ui;

import at.privatra.sdk.ui.PrivaTraBox;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

public class DeepLinkCallbackAdapter implements BCUICardOverlay.BCUICardOverlayCallback {

    public final PrivaTraBox.BCUIErrorCallback callback;

    public DeepLinkCallbackAdapter(final PrivaTraBox.BCUIErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOpenDeepLink(final String deeplink) {
        callback.onErrorButtonClicked();
    }

    @Override
    public void onOpenUrlExternal(final String url) {

    }

    @Override
    public void onOpenUrlInternal(final String url) {

    }
}
