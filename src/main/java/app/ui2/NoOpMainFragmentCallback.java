/*
 * Implements the main-fragment callback by ignoring every event: navigation and reset calls do
 * nothing, errors and notifications are only checked for null arguments, and sound and vibration
 * are reported as off.
 */
package app.ui2;

import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentCallback;
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpMainFragmentCallback implements BCUIIMainFragmentCallback {
    @Override public void onReset() {}
    /**
     * Kotlin's parameter check throws, naming the parameter, when exception is null; otherwise
     * nothing happens.
     */
    @Override public void onError(Exception exception) { Intrinsics.checkNotNullParameter(exception, "exception"); }
    @Override public void resetNavigation() {}
    @Override public void overrideNavigation(String pageName, BCUIINavigationItem currentNavigationItem, BCUIINavigationItem resetItem) {}
    /**
     * Only the three object arguments go to Intrinsics.checkNotNullParameter with their names; the primitives internalCardId
     * and priority are not passed.
     */
    @Override public void onReceiveNotification(long internalCardId, String title, String message, boolean priority, BCNotificationType notificationType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
    }
    /**
     * Both flags are fixed at false whatever has happened before.
     */
    @Override public boolean isSound() { return false; }
    @Override public boolean isVibration() { return false; }
}
