package app.userdata;

import at.melnemex.mbanking.models.EncryptedUserData;

/**
 * Keeps the user data the backend encrypted for the biometric login on the device.
 */
public interface UserDataStore {

    /**
     * RequestBuilder returns an object whose data is null when nothing is stored.
     */
    EncryptedUserData load();

    void save(EncryptedUserData encryptedUserData);

    void clear();

    /**
     * The stored user name as the login form shows it.
     */
    String displayUsername(String username);
}
