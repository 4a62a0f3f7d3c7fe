/*
 * Carries one fcmToken string, stored as given and null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetPushNotificationSettingsRequest {

	public String fcmToken;

	public String getFcmToken() {
		return this.fcmToken;
	}

	public void setFcmToken( final String fcmToken ) {
		this.fcmToken = fcmToken;
	}

}
