/*
 * Adds nothing to AbstractPushNotificationSetting; it gives e-box push settings a type of their
 * own.
 */
package at.melnemex.mbanking.services.backend.model;

public class EBoxPushNotificationSetting extends AbstractPushNotificationSetting{

}
