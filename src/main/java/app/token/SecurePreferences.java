/*
 * Stores values in Android SharedPreferences, encrypted with AES keys derived from one random
 * 16-byte base key. createEncryptedKey generates the base key once and stores it RSA-wrapped.
 * unwrapKey recovers it with the key store's private key and either uses it directly as the device
 * key or hashes it with a caller's secret. Secret-based methods pass through verifySecret, which
 * decrypts a marker entry and caches the unlocked state. changeSecret re-encrypts entries under a
 * key derived from a new secret. Unwrapped keys are cached in three fields.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.lzma.JsonUtil;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCTokenSecurePRNG;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences {
    /**
     * Preference key of the marker entry whose decryption checks a secret. Reads and writes of
     * this key skip verifySecret, so the check cannot recurse.
     */
    private static final String KEY_UNLOCK_TOKEN = "KEY_UNLOCK_TOKEN";
    /**
     * Expected plain text of the marker entry; a secret whose derived key does not decrypt the
     * marker to this text is rejected.
     */
    private static final String UNLOCK_TOKEN = "PRIVATRA_SDK_SHARED_PREFERENCES";
    /**
     * Preference key holding the RSA-wrapped base key. Its presence is what marks crypto as
     * initialized.
     */
    private static final String ENCRYPTED_KEY_PREF = "KEY_ENCRYPTED_KEY";

    public SharedPreferences prefs = null;

    /**
     * Key derived from the current secret. storeEncrypted or decryptValue set it lazily, and a
     * failed verifySecret clears it.
     */
    public SecretKeySpec primaryKey;
    /**
     * Key derived from the new secret while changeSecret runs; it becomes primaryKey after every
     * entry has been re-encrypted.
     */
    public SecretKeySpec secondaryKey;
    /**
     * Unhashed base key used by the device-key methods, unwrapped on first use.
     */
    public SecretKeySpec defaultKey;
    public SecureKeyStore keyPairSource;

    /**
     * Once true, verifySecret returns at once without looking at the secret it is given.
     */
    public boolean unlocked;

    /**
     * createEncryptedKey makes a key only when none is stored, so reopening the same file keeps
     * existing entries readable. Any failure is wrapped in SecureStorageException.
     */
    public SecurePreferences(Context context, String name, SecureKeyStore keyPairSource) throws SecureStorageException {
        this.keyPairSource = keyPairSource;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        try {
            createEncryptedKey();
        } catch (Exception e) {
            throw new SecureStorageException("Failed to initialize Crypto.", e);
        }
    }

    public void putInt(String key, int value) throws SecureStorageException {
        try {
            // Encodes the int big-endian, so 258 becomes {0, 0, 1, 2}; this is the default
            // ByteBuffer order that getInt reads back.
            byte[] buffer = new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
            storeWithDeviceKey(key, buffer);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putInt " + key + " to shared preferences!", e);
        }
    }

    /**
     * Getters never throw. A missing key makes Base64.decode fail on null; that failure, a wrong
     * key or corrupt data are all logged, and defValue is returned.
     */
    public int getInt(String key, int defValue) {
        try {
            byte[] value = readEncrypted(key);
            // A stored value shorter than four bytes underflows here and ends in defValue.
            return ByteBuffer.wrap(value).getInt();
        } catch (Exception e) {
            BCLog.e("BCTokenSharedPreferences", "Failed to getInt " + key + " from shared preferences!");
            return defValue;
        }
    }

    public void putString(String key, String value) throws SecureStorageException {
        try {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            storeWithDeviceKey(key, bytes);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putString " + key + " to shared preferences!", e);
        }
    }

    public String getString(String key, String defValue) {
        try {
            byte[] value = readEncrypted(key);
            return new String(value, StandardCharsets.UTF_8);
        } catch (Exception e) {
            BCLog.e("BCTokenSharedPreferences", "Failed to getString " + key + " from shared preferences!");
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) throws SecureStorageException {
        try {
            // Stored as one byte, 1 or 0; getBoolean treats any nonzero first byte as true.
            byte[] buffer = new byte[]{(byte) (value ? 1 : 0)};
            storeWithDeviceKey(key, buffer);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putBoolean " + key + " to shared preferences!", e);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            byte[] value = readEncrypted(key);
            return value[0] != 0;
        } catch (Exception e) {
            BCLog.e("BCTokenSharedPreferences", "Failed to getBoolean " + key + " from shared preferences!");
            return defValue;
        }
    }

    public void putBytes(String key, byte[] value) throws SecureStorageException {
        try {
            storeWithDeviceKey(key, value);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putBytes " + key + " to shared preferences!", e);
        }
    }

    public byte[] getBytes(String key, byte[] defValue) {
        try {
            return readEncrypted(key);
        } catch (Exception e) {
            BCLog.e("BCTokenSharedPreferences", "Failed to getString " + key + " from shared preferences!");
            return defValue;
        }
    }

    /**
     * Unlike the device-key putters, the secret-based writers go through storeEncrypted, which
     * runs verifySecret first; the long is written as 8 big-endian bytes.
     */
    public void putLong(byte[] secret, String key, long value) throws SecureStorageException {
        try {
            storeEncrypted(secret, key, ByteBuffer.allocate(8).putLong(value).array(), false);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putLong " + key + " to shared preferences!", e);
        }
    }

    public void putEncryptedString(byte[] secret, String key, String value) throws SecureStorageException {
        try {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            storeEncrypted(secret, key, bytes, false);
        } catch (Exception e) {
            throw new SecureStorageException("Failed to putString " + key + " to shared preferences!", e);
        }
    }

    /**
     * On any failure, including a store locked against this secret, this returns defValue;
     * verifySecret depends on that by passing null.
     */
    public String decryptString(byte[] secret, String key, String defValue) {
        try {
            byte[] value = decryptValue(secret, key);
            return new String(value, StandardCharsets.UTF_8);
        } catch (Exception e) {
            BCLog.e("BCTokenSharedPreferences", "Failed to getString " + key + " from shared preferences!");
            return defValue;
        }
    }

    /**
     * Checks the secret by decrypting the marker entry with a key derived from it.
     */
    public boolean verifySecret(byte[] secret) throws SecureStorageException {
        if (unlocked) {
            return true;
        } else {
            // A wrong secret hashes to a different AES key, so decryption usually fails and yields
            // null, or it produces other text; both cases take the rejection branch.
            String value = decryptString(secret, KEY_UNLOCK_TOKEN, null);
            if (value == null || value.compareTo(UNLOCK_TOKEN) != 0) {
                unlocked = false;
                // decryptValue may just have cached a key derived from the wrong secret; clearing
                // it makes the next attempt derive the key afresh.
                primaryKey = null;
                throw new SecureStorageException("Shared preferences are locked - wrong secret!");
            }
            unlocked = true;
            return true;
        }
    }

    /**
     * Requires the old secret. Keys listed in prefsToDelete are skipped rather than re-encrypted.
     */
    public boolean changeSecret(byte[] oldSecret, byte[] newSecret, String[] prefsToDelete) throws SecureStorageException {
        verifySecret(oldSecret);

        try {
            Map<String, ?> prefsMap = prefs.getAll();
            Set<String> prefsKeys = prefsMap.keySet();
            for (String key : prefsKeys) {
                // The wrapped base key is not AES data, and the marker is rewritten last with the
                // new secret, so both are left out of the loop.
                if (key.compareTo(ENCRYPTED_KEY_PREF) == 0 || key.compareTo(KEY_UNLOCK_TOKEN) == 0) {
                    continue;
                }

                boolean deletePref = false;
                for (String prefsToDelet : prefsToDelete) {
                    if (prefsToDelet.compareTo(key) == 0) {
                        deletePref = true;
                        break;
                    }
                }
                if (!deletePref) {
                    // Re-encrypt the value with a key derived from the new secret
                    byte[] value = decryptValue(oldSecret, key);
                    // Passing true makes storeEncrypted use secondaryKey, derived from newSecret,
                    // and skip verifySecret, which would otherwise check against the old marker.
                    storeEncrypted(newSecret, key, value, true);
                }
            }
        } catch (Exception e) {
            throw new SecureStorageException("Failed to change secret for stored shared preferences.", e);
        }

        // The new key becomes primary only after the whole loop succeeded; an exception above
        // leaves primaryKey on the old secret.
        primaryKey = secondaryKey;
        secondaryKey = null;

        // The marker is written with primaryKey, which is now the new-secret key, so later unlocks
        // accept newSecret; unlocked stays true in the meantime.
        putEncryptedString(newSecret, KEY_UNLOCK_TOKEN, UNLOCK_TOKEN);
        return true;
    }

    /**
     * Encrypts with secondaryKey when newKey is true and with primaryKey otherwise, unwrapping and
     * caching whichever is missing. apply() updates the in-memory preferences at once and writes
     * to disk asynchronously.
     */
    public final void storeEncrypted(byte[] secret, String key, byte[] value, boolean newKey) throws NoSuchPaddingException, SecureStorageException, NoSuchAlgorithmException, SdkInternalException, InvalidKeyException, IOException, BadPaddingException, NoSuchProviderException, IllegalBlockSizeException {
        SharedPreferences localPrefs = prefs;
        if (!newKey && KEY_UNLOCK_TOKEN.compareTo(key) != 0) {
            verifySecret(secret);
        }
        String encryptedValue;
        if (newKey) {
            if (secondaryKey == null) {
                secondaryKey = unwrapKey(secret);
            }
            encryptedValue = JsonUtil.encryptAesEcb(secondaryKey, value);
        } else {
            if (primaryKey == null) {
                primaryKey = unwrapKey(secret);
            }
            encryptedValue = JsonUtil.encryptAesEcb(primaryKey, value);
        }
        SharedPreferences.Editor editor = localPrefs.edit();
        editor.putString(key, encryptedValue);
        editor.apply();
    }

    /**
     * Once primaryKey is cached it is used whatever secret is passed, so after unlocking the
     * secret argument does not change the key.
     */
    public final byte[] decryptValue(byte[] secret, String key) throws SecureStorageException, SdkInternalException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, IOException, BadPaddingException, NoSuchProviderException, IllegalBlockSizeException {
        if (KEY_UNLOCK_TOKEN.compareTo(key) != 0) {
            verifySecret(secret);
        }
        SharedPreferences localPrefs = prefs;
        String encryptedData = localPrefs.getString(key, null);
        SecretKeySpec sKey;
        if (primaryKey == null) {
            sKey = unwrapKey(secret);
            primaryKey = sKey;
        } else {
            sKey = primaryKey;
        }
        // Decoded with NO_WRAP; a wrong key usually makes doFinal throw BadPaddingException.
        byte[] data = Base64.decode(encryptedData, Base64.NO_WRAP);
        Cipher localCipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        localCipher.init(Cipher.DECRYPT_MODE, sKey);
        return localCipher.doFinal(data);
    }

    /**
     * Uses the unhashed base key, so these entries need no secret and can be read whenever the key
     * store's private key is available.
     */
    public final void storeWithDeviceKey(String key, byte[] value) throws NoSuchPaddingException, SecureStorageException, NoSuchAlgorithmException, SdkInternalException, InvalidKeyException, IOException, BadPaddingException, NoSuchProviderException, IllegalBlockSizeException {
        if (defaultKey == null) {
            defaultKey = unwrapKey(null);
        }
        String encryptedValue = JsonUtil.encryptAesEcb(defaultKey, value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, encryptedValue);
        editor.apply();
    }

    public final byte[] readEncrypted(String key) throws SecureStorageException, SdkInternalException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, IOException, BadPaddingException, NoSuchProviderException, IllegalBlockSizeException {
        SharedPreferences localPrefs = prefs;
        String encryptedValue = localPrefs.getString(key, null);
        SecretKeySpec secretKey;
        if (defaultKey == null) {
            secretKey = unwrapKey(null);
            defaultKey = secretKey;
        } else {
            secretKey = defaultKey;
        }
        byte[] encryptedData = Base64.decode(encryptedValue, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * Throws until createEncryptedKey has stored a wrapped key, for example between a cleared file
     * and re-creation.
     */
    public final SecretKeySpec unwrapKey(byte[] secret) throws SdkInternalException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, SecureStorageException {
        SharedPreferences localPrefs = prefs;
        String base64EncryptedKey = localPrefs.getString(ENCRYPTED_KEY_PREF, null);
        if (base64EncryptedKey == null) {
            throw new SecureStorageException("Crypto not initialized!");
        }
        byte[] encryptedKey = Base64.decode(base64EncryptedKey, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPairSource.getPrivateKey());

        // The RSA block is decrypted by streaming it byte by byte. The boxed bytes are then copied
        // into an array whose length is the unwrapped key length, 16 for keys made by
        // createEncryptedKey.
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encryptedKey), cipher);
        List<Object> values = new ArrayList<>();

        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            byte value = (byte) nextByte;
            values.add(value);
        }
        final int valueCount = values.size();
        byte[] symmetricKey = new byte[valueCount];
        int i = 0;

        for (Object value : values) {
            symmetricKey[i] = (byte) value;
            i++;
        }
        SecretKeySpec secretKeySpec;
        if (secret != null) {
            // With a secret, the AES key is SHA-256 over the stored key followed by the secret
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            messageDigest.update(symmetricKey);
            // The 32-byte digest makes secret-derived keys AES-256, while the device key used
            // unhashed is AES-128; the same base key and secret always give the same key.
            byte[] digest = messageDigest.digest(secret);
            secretKeySpec = new SecretKeySpec(digest, "AES");
        } else {
            secretKeySpec = new SecretKeySpec(symmetricKey, "AES");
        }
        return secretKeySpec;
    }

    /**
     * Returns early when a wrapped key exists, so repeated calls never replace the base key and
     * stored entries stay decryptable.
     */
    public final void createEncryptedKey() throws SdkInternalException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException, SecureStorageException {
        SharedPreferences localPrefs = prefs;
        String value = localPrefs.getString(ENCRYPTED_KEY_PREF, null);
        if (value != null) {
            return;
        }
        BCTokenSecurePRNG.apply();
        BCTokenSecurePRNG.LinuxPRNGSecureRandom secureRandom = new BCTokenSecurePRNG.LinuxPRNGSecureRandom();
        byte[] symmetricKey = new byte[16];
        secureRandom.engineNextBytes(symmetricKey);

        // The random AES key is stored wrapped with the RSA public key
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        SecureKeyStore keyPairSource = this.keyPairSource;
        PublicKey publicKey = keyPairSource.getPublicKey2();
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);

        // close() runs the RSA doFinal; only then does the output stream hold the wrapped key.
        cipherOutputStream.write(symmetricKey);
        cipherOutputStream.close();
        // Base64.DEFAULT matches the flags unwrapKey uses to decode it.
        String encryptedKey = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ENCRYPTED_KEY_PREF, encryptedKey);
        editor.apply();
    }

}
