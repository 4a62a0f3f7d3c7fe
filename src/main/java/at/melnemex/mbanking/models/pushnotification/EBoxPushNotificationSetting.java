/*
 * Concrete AbstractPushNotificationSetting with no fields of its own, parceled by
 * EBoxPushNotificationSetting$$Parcelable.
 */
package at.melnemex.mbanking.models.pushnotification;

public class EBoxPushNotificationSetting extends AbstractPushNotificationSetting
{
}
