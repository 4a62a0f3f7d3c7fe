/*
 * Identifies a push notification setting by a numeric id and a type string.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class DeletePushNotificationSettingRequest {
	/**
	 * Boxed Long, so it can stay null; the getter returns it without unboxing, so a null id never
	 * throws here.
	 */
	public Long notificationId;
	public String notificationType;

	public Long getNotificationId() {
		return this.notificationId;
	}

	public String getNotificationType() {
		return this.notificationType;
	}

	public void setNotificationId( final Long notificationId ) {
		this.notificationId = notificationId;
	}

	public void setNotificationType( final String notificationType ) {
		this.notificationType = notificationType;
	}

}
