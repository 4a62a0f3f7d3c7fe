/*
 * Holds a key name, an SDK token manager and a credential store, with a static instance slot.
 */
package token;

import at.privatra.sdk.token.BCTokenManager;

import app.credentials.CredentialStore;

public class TokenSession {
    public static TokenSession instance;
    public String keyName;

    public BCTokenManager tokenManager;
    public CredentialStore storage;

    public TokenSession(String str) {
        this.keyName = str;
    }

    /**
     * tokenManager must be assigned first; the constructor leaves it null.
     */
    public boolean fingerprintAvailable() {
        return this.tokenManager.isFingerprintAvailable();
    }
}
