package app.token;

import android.content.Context;

import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenFingerprintException;
import at.privatra.sdk.token.BCTokenFingerprintManager;
import at.privatra.sdk.token.BCTokenSDKLockedException;
import at.privatra.sdk.token.BCTokenSecurePRNG;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.token.BCUnlockType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The SdkSession provides access to the BC SDK's session. User secrets are used to save and load the session data encrypted into the SDK's shared preferences storage.
 * In case that a valid user session is present, the session data is read from and written to the internally cached data.
 */
public class SdkSession {

    public SharedPreferencesManager store;
    public CardStore cardManager;
    public BCTokenFingerprintManager fingerprintManager;

    // current user secret
    public byte[] unlockSecret;

    public BCSdkState state;

    public String sdkHost;
    public String privaTraId;

    /**
     * -1 after initFields means not set.
     */
    public int pinLength;

    // cached object attributes
    public byte[] salt;
    public String jwtToken;
    public int failedUnlockCount;

    public long notificationId;
    public String activeUserId;

    public String portalUrl;
    public String newCardUrl;
    public String bottomSheetUrl;
    public List<String> knownIds;

    public BCUnlockType unlockType;
    public BCUiSdkConfig uiSdkConfig;

    public HashMap<Long, PaymentRequest> notificationsById;
    public HashMap<Long, NotificationData> tokensById;

    public boolean showCardSettings;
    public boolean showDefaultCard;


    public SdkSession(Context context, SharedPreferencesManager store) throws BCTokenFingerprintException {
        this.store = store;
        cardManager = new CardStore(store);
        fingerprintManager = new BCTokenFingerprintManager(context, store);
        initFields();
    }

    /**
     * Puts the given number of failed unlocks into the session data and the shared preferences storage.
     */
    public void setFailedUnlocks(int count) {
        try {
            // The count is unencrypted, so it can be read while locked; the cached value is
            // updated even if storing fails.
            store.securePrefs.putInt("KEY_NUM_OF_FAILED_UNLOCKS", count);
        } catch (SecureStorageException e) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put NUM OF FAILED UNLOCKS to shared preferences!");
        }
        this.failedUnlockCount = count;
    }

    /**
     * Puts loyalty notification as a JSON string to the shared preferences storage.
     */
    public void setLoyaltyNotification(JSONObject notification) {
        try {
            store.securePrefs.putString("LOYALTY_NOTIFICATION", notification.toString());
        } catch (SecureStorageException e) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put loyalty notification to shared preferences!");
        }
    }


    public boolean lock() {

        // initFields clears the secret first, so checkUnlocked fails from here on.
        initFields();

        cardManager.key = null;
        cardManager.cardsByAlias = null;
        // lock the secure preferences by dropping their cached unlock data
        store.securePrefs.unlocked = false;
        store.securePrefs.primaryKey = null;
        store.securePrefs.secondaryKey = null;
        store.securePrefs.defaultKey = null;
        fingerprintManager.cancelAuthentication();
        return true;
    }

    /**
     * Validates the user secret and sets it for the session.
     *
     * @param secret The user secret used for authentication.
     * @return true if unlocking was successful, false if the secret could not be validated.
     */
    public boolean applySecret(byte[] secret, boolean withFingerprint) {

        boolean success = true;
        try {
            // Validation failure is logged and returns false; the session stays unchanged.
            store.securePrefs.verifySecret(secret);
        } catch (SecureStorageException e) {
            BCLog.e("BCTokenSharedPreferencesManager", "Secret validation failed.");
            success = false;
        }
        if (success) {
            // update global unlock details
            this.unlockSecret = secret;
            // The card store shares the same secret array as its key.
            cardManager.key = secret;
            // this should only be done after successful unlock

            if (withFingerprint) {
                // Enabled only after validation, so a wrong secret is never stored for fingerprint
                // unlock.
                fingerprintManager.storeFingerprint(secret);
            } else {
                fingerprintManager.removeFingerprint();
            }

            // Clears the cached IDs; containsId and removeId will fail on null until knownIds is
            // set again.
            knownIds = null;
        }
        return success;
    }

    /**
     * Stores a new secure random salt into the session data and the shared preferences storage. The salt is used for calculating a secret hash.
     * The salt will be created using the Linux secure random number generator (PRNG).
     *
     * @return The new secret hash.
     * @throws BCTokenException Thrown if the SDK is locked.
     */
    public byte[] createSalt() throws BCTokenException, UnsupportedEncodingException, NoSuchAlgorithmException {

        checkUnlocked();
        BCTokenSecurePRNG.apply();
        BCTokenSecurePRNG.LinuxPRNGSecureRandom random = new BCTokenSecurePRNG.LinuxPRNGSecureRandom();
        // 16 random bytes from the Linux PRNG, after BCTokenSecurePRNG.apply has been called.
        byte[] newSalt = new byte[16];
        random.engineNextBytes(newSalt);

        // The lock state is checked again after generating, just before the salt is saved.
        checkUnlocked();
        store.saveSalt(unlockSecret, newSalt);
        this.salt = newSalt;

        // The returned hash uses the new salt, so any earlier hash no longer matches.
        return getSecretHash();
    }

    /**
     * Searches a given client id in the list of known IDs.
     *
     * @param clientId The client id as String
     * @return true if the client id is available, else false.
     */
    public boolean containsId(String clientId) {

        // knownIds must be set; null throws NullPointerException here.
        for (String id : knownIds) {
            if (id.compareTo(clientId) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a new JWT token into the session data and the shared preferences storage.
     */
    public void setJwtToken(String token) throws BCTokenException {
        checkUnlocked();
        try {
            store.securePrefs.putEncryptedString(unlockSecret, "KEY_JWT_TOKEN", token);
        } catch (SecureStorageException e) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put JWT TOKEN to shared preferences!");
        }
        this.jwtToken = token;
    }

    /**
     * Stores a notification id (latest payment notification events) into the sessions data and the shared preferences storage.
     */
    public void setNotificationId(long id) throws BCTokenException {
        checkUnlocked();
        // Only larger ids are stored, so the stored id never goes down; a failed store still
        // updates the cache.
        if (id > getNotificationId()) {
            try {
                store.securePrefs.putLong(unlockSecret, "KEY_NOTIFICATION_ID", id);
            } catch (SecureStorageException e) {
                BCLog.e("BCTokenSharedPreferencesManager", "Failed to put NOTIFICATION ID to shared preferences!");
            }
            notificationId = id;
        }
    }

    /**
     * Removes a specific client ID from the list of known IDs.
     */
    public void removeId(String clientId) {

        String foundId = null;
        for (String id : knownIds) {
            if (id.compareTo(clientId) == 0) {
                foundId = id;
                break;
            }
        }
        if (foundId != null) {
            knownIds.remove(foundId);
        }
    }

    /**
     * Gets the web view URL from the session data or the shared preferences storage.
     */
    public String getBottomSheetWebViewUrl() {

        if (bottomSheetUrl == null) {
            // The key starts with a space, and it must match the string the value was written
            // under exactly.
            bottomSheetUrl = store.securePrefs.getString(" KEY_BOTTOM_SHEET_WEB_VIEW_URL", null);
        }
        return bottomSheetUrl;
    }

    /**
     * Gets the JWT token from the session data or the shared preferences storage.
     *
     * @return JWT token or null.
     * @throws BCTokenException Thrown if the SDK is locked.
     */
    public String getJwtToken() throws BCTokenException {
        checkUnlocked();
        if (jwtToken == null) {
            // The cache is cleared only by lock, so a token stored elsewhere is not seen until
            // then.
            jwtToken = store.securePrefs.decryptString(unlockSecret, "KEY_JWT_TOKEN", null);
        }
        return jwtToken;
    }

    /**
     * Gets the url to add a new card from the session data or the shared preferences storage.
     *
     */
    public String getNewCardUrl() {

        if (newCardUrl == null) {
            newCardUrl = store.securePrefs.getString(" KEY_NEW_CARD_URL", null);
        }
        return newCardUrl;
    }

    /**
     * Gets the notification id from the session data or the shared preferences storage.
     */
    public long getNotificationId() throws BCTokenException {

        checkUnlocked();
        // -1 means not loaded; on any read failure it becomes 0, which lets any positive id
        // through setNotificationId.
        if (notificationId < 0) {
            long storedId = 0L;
            try {
                storedId = ByteBuffer.wrap(store.securePrefs.decryptValue(unlockSecret, "KEY_NOTIFICATION_ID")).getLong();
            } catch (Exception e) {
                BCLog.e("BCTokenSharedPreferences", "Failed to getLong KEY_NOTIFICATION_ID from shared preferences!");
            }
            notificationId = storedId;
        }
        return notificationId;
    }

    /**
     * Gets the number of failed unlocks from the session data or the shared preferences storage.
     */
    public int getFailedUnlockCount() {

        // -1 means not loaded; if nothing is stored, 0 is used.
        if (failedUnlockCount < 0) {
            failedUnlockCount = store.securePrefs.getInt("KEY_NUM_OF_FAILED_UNLOCKS", 0);
        }
        return failedUnlockCount;
    }

    /**
     * Gets the url for the digital wallet from the session data or the shared preferences storage.
     */
    public String getPortalUrl() {

        if (portalUrl == null) {
            portalUrl = store.securePrefs.getString(" KEY_PORTAL_URL", null);
        }
        return portalUrl;
    }

    /**
     * Calculates the secret hash from the secret in the session data and the salt from the session data or the shared preferences storage.
     */
    public byte[] getSecretHash() throws BCTokenException, UnsupportedEncodingException, NoSuchAlgorithmException {

        checkUnlocked();
        byte[] secret = this.unlockSecret;

        checkUnlocked();
        // Salt is loaded once; a failed read leaves it null, so a null hash is returned.
        if (salt == null) {
            byte[] storedSalt;
            try {
                storedSalt = store.securePrefs.decryptValue(unlockSecret, "KEY_SALT");
            } catch (Exception e) {
                BCLog.e("BCTokenSharedPreferences", "Failed to getString KEY_SALT from shared preferences!");
                storedSalt = null;
            }
            salt = storedSalt;
        }

        if (salt == null) {
            return null;
        }

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // Hash is SHA-256 of salt followed by secret.
        digest.update(salt);

        byte[] thedigest = digest.digest(secret);
        return thedigest;
    }

    /**
     * Gets the SDK's current state from the shared preferences storage.
     *
     */
    public BCSdkState getState() {

        if (state == null) {

            BCSdkState result = null;
            // Defaults to SDK_NEW; an unknown name makes valueOf throw IllegalArgumentException.
            String stateString = store.securePrefs.getString("KEY_STATE", "SDK_NEW");

            if (stateString != null) {
                result = BCSdkState.valueOf(stateString);
            }
            state = result;
        }
        return state;
    }

    ///-----------------------------------------------
    /// @name Helpers
    ///-----------------------------------------------
    public void checkUnlocked() throws BCTokenException {

        if (!(unlockSecret != null)) {
            throw new BCTokenSDKLockedException();
        }
    }


    ///-----------------------------------------------
    /// @name Privates
    ///-----------------------------------------------
    public final void initFields() {

        unlockSecret = null;
        activeUserId = null;
        state = null;
        salt = null;
        jwtToken = null;
        // -1 marks these counters as not loaded, so the getters read them from storage.
        notificationId = -1;
        failedUnlockCount = -1;
        pinLength = -1;
        privaTraId = null;
        sdkHost = null;
        notificationsById = new HashMap<>();
        tokensById = new HashMap<>();
        portalUrl = null;
        newCardUrl = null;
        bottomSheetUrl = null;
        knownIds = null;
        unlockType = BCUnlockType.BCUnlockTypeUnknown;
        showDefaultCard = true;
        // Both flags reset to true, not false.
        showCardSettings = true;
        uiSdkConfig = null;
    }
}
