package app.ui2;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentCallback;
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;

import ub.j_2;

/**
 * Ignores every event and reports sound and vibration as off.
 */
public final class NoOpMainFragmentCallback implements BCUIIMainFragmentCallback {
    @Override public void onReset() {}
    @Override public void onError(Exception exception) { j_2.f(exception, "exception"); }
    @Override public void resetNavigation() {}
    @Override public void overrideNavigation(String pageName, BCUIINavigationItem currentNavigationItem, BCUIINavigationItem resetItem) {}
    /**
     * Only the three object arguments go to j_2.f with their names; the primitives internalCardId
     * and priority are not passed.
     */
    @Override public void onReceiveNotification(long internalCardId, String title, String message, boolean priority, BCNotificationType notificationType) {
        j_2.f(title, "title");
        j_2.f(message, "message");
        j_2.f(notificationType, "notificationType");
    }
    @Override public boolean isSound() { return false; }
    @Override public boolean isVibration() { return false; }
}
