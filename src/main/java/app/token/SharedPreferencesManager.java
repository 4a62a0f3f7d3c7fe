/*
 * Wraps one SecurePreferences file and exposes reads and writes on fixed keys. Cards and the salt
 * are written under a caller's secret, while the fingerprint values are read with the device key.
 * Write failures are logged rather than thrown. reset wipes the file and re-creates the wrapped
 * key so the store stays usable.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;

import at.privatra.sdk.token.BCLog;

import java.util.LinkedList;

import app.lzma.JsonUtil;

public class SharedPreferencesManager {
    public static final String[] preferenceKeys = new String[] {"KEY_DEVICE_ID", "KEY_STATE", "KEY_NUM_OF_FAILED_UNLOCKS", "KEY_PRIVATRA_ID", "KEY_ACTIVE_USER_ID", "KEY_PIN_LENGTH", "KEY_FINGERPRINT", "KEY_FINGERPRINT_ACTIVE", "KEY_FINGERPRINT_IV", " KEY_CARD_POS", " KEY_PORTAL_URL", " KEY_NEW_CARD_URL", " KEY_BOTTOM_SHEET_WEB_VIEW_URL", " KEY_SHOW_DEFAULT_CARD", " KEY_SHOW_CARD_SETTINGS", " KEY_UI_SDK_CONFIG"};
    public static SharedPreferencesManager instance;
    public SecurePreferences securePrefs;
    public boolean initialized;

    public SharedPreferencesManager(Context context, SecureKeyStore keyPairSource) throws SecureStorageException {
        securePrefs = new SecurePreferences(context, "at.privatra.sdk.token.BCTokenSharedPreferences", keyPairSource);
        initialized = true;
    }

    /**
     * Cards are written as a JSON array under the secret; a wrong secret or crypto failure is only
     * logged, so the caller cannot tell that the save failed.
     */
    public void saveCards(byte[] secret, LinkedList<StoredCard> cards) {
        try {
            securePrefs.putEncryptedString(secret, "KEY_CARDS", JsonUtil.toJsonArrayString(cards));
        } catch (SecureStorageException ex) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put CARDS to shared preferences!");
        }
    }

    /**
     * The many checked exceptions from storeEncrypted are wrapped into SecureStorageException and
     * then caught and logged, as in saveCards.
     */
    public void saveSalt(byte[] secret, byte[] salt) {
        try {
            try {
                securePrefs.storeEncrypted(secret, "KEY_SALT", salt, false);
            } catch (Exception e) {
                throw new SecureStorageException("Failed to putBytes KEY_SALT to shared preferences!", e);
            }
        } catch (SecureStorageException ex) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put SALT to shared preferences!");
        }
    }

    public byte[] getFingerprintIv() {
        // Returns null when the IV is missing or cannot be decrypted.
        return securePrefs.getBytes("KEY_FINGERPRINT_IV", null);
    }

    public boolean isFingerprintActive() {
        return securePrefs.getBoolean("KEY_FINGERPRINT_ACTIVE", false);
    }

    public void reset() throws SecureStorageException {
        // clear() also removes the wrapped key and the marker, so all earlier entries become
        // unreadable. apply() updates memory immediately, so createEncryptedKey sees no key and
        // generates a fresh one.
        SharedPreferences.Editor editor = securePrefs.prefs.edit().clear();
        editor.apply();
        try {
            securePrefs.createEncryptedKey();
        } catch (Exception e) {
            throw new SecureStorageException("Failed to initialize Crypto.", e);
        }
    }

}
