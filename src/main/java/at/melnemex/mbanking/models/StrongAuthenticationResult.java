/*
 * Transaction result from AbstractTransactionResult plus one authenticated flag, which stays false
 * until setAuthenticated sets it.
 */
package at.melnemex.mbanking.models;

public class StrongAuthenticationResult extends AbstractTransactionResult {

    public boolean authenticated;

    public StrongAuthenticationResult() {
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

}
