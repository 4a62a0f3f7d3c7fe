/*
 * Response model with no fields beyond those inherited from AbstractResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class UpdatePushNotificationRegistrationResponse extends AbstractResponse {
}
