/*
 * Base class for push-notification settings, holding the id, the active flag and the type text.
 * The JsonType annotation names notificationType as the property whose values EBOX,
 * ACCOUNT_BALANCE and ACCOUNT_TURNOVER are paired with the three subclasses.
 */
package at.melnemex.mbanking.services.backend.model;

import at.melnemex.mbanking.services.backend.JsonSubtype;
import at.melnemex.mbanking.services.backend.JsonType;

@JsonType(property = "notificationType",
        subtypes = {
                @JsonSubtype(name = "EBOX",                clazz = EBoxPushNotificationSetting.class),
                @JsonSubtype(name = "ACCOUNT_BALANCE",     clazz = AccountBalancePushNotificationSetting.class),
                @JsonSubtype(name = "ACCOUNT_TURNOVER",    clazz = AccountTurnoverPushNotificationSetting.class) }
)
public abstract class AbstractPushNotificationSetting {

    // Boxed Long, so a setting that has not been given an id stays null.
    public Long notificationId;
    public boolean active;
    // Holds the same text as the discriminator, for example "ACCOUNT_TURNOVER" for
    // AccountTurnoverPushNotificationSetting. Setting it does not change the object's class.
    public String notificationType;

    public Long getNotificationId() {
        return notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

}
