package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.PushNotificationSettingType;

/**
 * Common identity, type and on/off state of a push notification setting.
 */
public abstract class AbstractPushNotificationSetting {

    /**
     * Boxed Long so that "not yet assigned" can be null; the Parcelable wrappers write a marker
     * int to keep that null.
     */
    public Long notificationId;

    /**
     * Parcelled by enum name, so renaming a constant breaks reading data written earlier.
     */
    public PushNotificationSettingType notificationType;

    public boolean active;

    /**
     * @return the notificationId
     */
    public Long getNotificationId() {
        return this.notificationId;
    }

    /**
     * @return the notificationType
     */
    public PushNotificationSettingType getNotificationType() {
        return this.notificationType;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @param active
     *            the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @param notificationId
     *            the notificationId to set
     */
    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * @param notificationType
     *            the notificationType to set
     */
    public void setNotificationType(PushNotificationSettingType notificationType) {
        this.notificationType = notificationType;
    }
}
