/*
 * Reports whether a strong authentication step succeeded; authenticated is a primitive, so it
 * reads false until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetStrongAuthenticationResultResponse extends AbstractResponse {

    public boolean authenticated;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(final boolean authenticated) {
        this.authenticated = authenticated;
    }
}
