package at.privatra.sdk.ui.business.entities;

import androidx.annotation.NonNull;

import at.privatra.sdk.token.BCNotificationType;

/**
 * Interface for all callback functions which have to be called by BC-SDK Box, ie. for user notifications.
 */
public interface BCUIIMainFragmentCallback {
    /**
     * The id, title, message and type are never null.
     */
    void onReceiveNotification(long id, @NonNull String title, @NonNull String message, boolean important, @NonNull BCNotificationType type);
    /* Playback settings */
    boolean isVibration();

    boolean isSound();

    void onReset();

    void onError(@NonNull Exception reason);

    void resetNavigation();

    /**
     * Both navigation items and the headline must be non-null. resetNavigation undoes this
     * override.
     */
    void overrideNavigation(@NonNull String bootScreenHeadline, @NonNull BCUIINavigationItem tokenNavigation, @NonNull BCUIINavigationItem homeNavigation);
}
