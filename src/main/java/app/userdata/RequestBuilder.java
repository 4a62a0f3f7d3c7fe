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
        // Nothing stored gives a null value inside a non-null object.
        encryptedUserData.setEncryptedData(preferences.getString(KEY_ENCRYPTED_USER_DATA, null));
        return encryptedUserData;
    }

    @Override
    public void save(EncryptedUserData encryptedUserData) {
        // apply writes in the background; the new value is readable from preferences at once.
        preferences.edit().putString(KEY_ENCRYPTED_USER_DATA, encryptedUserData.getEncryptedData()).apply();
    }

    @Override
    public void clear() {
        preferences.edit().remove(KEY_ENCRYPTED_USER_DATA).apply();
    }

    @Override
    public String displayUsername(String username) {
        // masked as the login form expects it ('\u2022' marks the stored name): at most the last
        // two characters stay readable, at least the first is masked
        int visible = Math.min(2, username.length() - 1);
        return username.substring(0, username.length() - visible).replaceAll(".", "\u2022")
                + username.substring(username.length() - visible);
    }
}
