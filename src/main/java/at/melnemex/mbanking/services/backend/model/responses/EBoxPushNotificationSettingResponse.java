/*
 * Reuses the active flag and notification identifier of AbstractPushNotificationSettingResponse
 * without change.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class EBoxPushNotificationSettingResponse extends AbstractPushNotificationSettingResponse {
}
