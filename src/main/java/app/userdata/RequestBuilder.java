package app.userdata;

import android.content.SharedPreferences;

import at.melnemex.mbanking.models.EncryptedUserData;

/**
 * The user data store over the app's preferences ("app_config"), set by the application graph.
 */
public class RequestBuilder implements UserDataStore {

    public static final String KEY_ENCRYPTED_USER_DATA = "encrypted_user_data";

    public SharedPreferences preferences;

    @Override
    public EncryptedUserData load() {
        EncryptedUserData encryptedUserData = new EncryptedUserData();
        encryptedUserData.setEncryptedData(preferences.getString(KEY_ENCRYPTED_USER_DATA, null));
        return encryptedUserData;
    }

    @Override
    public void save(EncryptedUserData encryptedUserData) {
        preferences.edit().putString(KEY_ENCRYPTED_USER_DATA, encryptedUserData.getEncryptedData()).apply();
    }

    @Override
    public void clear() {
        preferences.edit().remove(KEY_ENCRYPTED_USER_DATA).apply();
    }

    @Override
    public String displayUsername(String username) {
        return username;
    }
}
