/*
 * Adds no members; all of its content is inherited from AbstractLoginResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetStrongAuthenticationLoginResultResponse extends AbstractLoginResponse {


}
