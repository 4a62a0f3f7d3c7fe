/*
 * An immutable holder of the SDK screens' optional settings. The constructor stores each value
 * once, and the accessors return them unchanged. The boxed Integers are null when a colour or
 * padding was not given. The override flag and the location are separate fields, so a set flag
 * with a null location can still be built.
 */
package at.privatra.sdk.ui.business.entities;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * The optional settings of the SDK screens: colour and padding above the cards, whether the user
 * allowed notifications, and a location that replaces the device's own.
 */
public final class BCUIConfigOptionals {
    /**
     * Boxed so that "not given" (null) can be told apart from a real value of zero.
     */
    @Nullable private final Integer topBackgroundColor;
    @Nullable private final Integer cardsTopPadding;
    private final boolean userNotificationGranted;
    private final boolean overrideLocationData;
    /**
     * The caller's Location object is kept by reference, so later changes made to it show through
     * here.
     */
    @Nullable private final Location locationData;

    public BCUIConfigOptionals(@Nullable Integer topBackgroundColor, @Nullable Integer cardsTopPadding, boolean userNotificationGranted,
                               boolean overrideLocationData, @Nullable Location locationData) {
        this.topBackgroundColor = topBackgroundColor;
        this.cardsTopPadding = cardsTopPadding;
        this.userNotificationGranted = userNotificationGranted;
        this.overrideLocationData = overrideLocationData;
        this.locationData = locationData;
    }

    @Nullable
    public Integer topBackgroundColor() {
        return topBackgroundColor;
    }

    @Nullable
    public Integer cardsTopPadding() {
        return cardsTopPadding;
    }

    public boolean userNotificationGranted() {
        return userNotificationGranted;
    }

    public boolean overrideLocationData() {
        return overrideLocationData;
    }

    @Nullable
    public Location locationData() {
        return locationData;
    }
}
