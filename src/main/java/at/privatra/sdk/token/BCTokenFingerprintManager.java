/*
 * Stores a PIN encrypted under an AES key kept in the Android Keystore and reads it back when the
 * device can use biometrics. On API level M and above, the constructor obtains the key store,
 * creates the key under a fixed alias if it is missing, and prepares the shared cipher for
 * encryption. storeFingerprint encrypts with a fresh IV and writes the IV, the ciphertext and an
 * active flag to secure preferences. decryptStoredFingerprint re-initialises the same cipher field
 * in decrypt mode with the stored IV. Because every initCipher call replaces that field, store and
 * decrypt calls must not interleave.
 */
package at.privatra.sdk.token;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.token.SecureStorageException;
import app.token.SharedPreferencesManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Manages the fingerprint stuff
 */
public class BCTokenFingerprintManager {

    /**
     * Alias that createKey and initCipher both look up; changing it makes createKey generate a new
     * key, so ciphertexts already stored under the old key can no longer be decrypted.
     */
    private static final String KEY_NAME = "at.privatra.sdk.token.BC_TOKEN_FINGERPRINT";

    public KeyStore keyStore;
    /**
     * Replaced by every initCipher call, so its mode and IV are whatever the most recent call set.
     */
    public Cipher cipher;

    public Context context;
    public SharedPreferencesManager storage;

    public FingerprintCallback callback;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set to true by cancelAuthentication; nothing in this class clears it.
     */
    public boolean cancelled;

    public BiometricPrompt biometricPrompt;

    public CancellationSignal cancellationSignal;

    /**
     * Below API level M no key store work is done and keyStore and cipher stay null;
     * canAuthenticate is also false there, which keeps the store and decrypt paths from reaching
     * them.
     */
    public BCTokenFingerprintManager(Context context, SharedPreferencesManager storage) throws BCTokenFingerprintException {
        this.context = context;
        this.storage = storage;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                createKey();
                // Any failure here, including the RuntimeException thrown by createKey or
                // initCipher, is turned into a BCTokenFingerprintException that carries only a
                // fixed message.
                initCipher(Cipher.ENCRYPT_MODE);
            } catch (Exception e) {
                throw new BCTokenFingerprintException("Failed to initialize fingerprint manager.");
            }
        }
    }

    /**
     * Retrieves the stored pin
     *
     * @return the decrypted PIN
     */
    public static byte[] decryptStoredFingerprint(BCTokenFingerprintManager fingerprintManager) {
        // The result stays null unless every gate passes: the active flag is set, biometrics are
        // usable, a ciphertext is stored, and both cipher init and doFinal complete without an
        // exception.
        byte[] decrypted = null;
        if (fingerprintManager.storage.isFingerprintActive()) {
            if (fingerprintManager.canAuthenticate()) {
                byte[] encrypted = fingerprintManager.storage.securePrefs.getBytes("KEY_FINGERPRINT", null);

                if (encrypted != null) {
                    try {
                        // The cipher must be switched to decrypt mode first, because the
                        // constructor or storeFingerprint may have left it in encrypt mode. If
                        // initCipher returns false for an invalidated key, the cipher is left
                        // uninitialised, doFinal throws, and the catch leaves the result null.
                        fingerprintManager.initCipher(Cipher.DECRYPT_MODE);
                        decrypted = fingerprintManager.cipher.doFinal(encrypted);
                    } catch (Exception e) {
                        // The message is discarded, so a failed decryption surfaces only as a null
                        // return.
                        e.getMessage();
                    }
                }
            }
        }
        return decrypted;
    }

    /**
     * Stores the pin encrypted
     */
    public void storeFingerprint(byte[] pin) {
        // When biometrics are unavailable, nothing is written and any previously stored data is
        // kept.
        if(canAuthenticate()) {
            byte[] encrypted = null;
            try {
                // Encrypt mode is initialised without an IV, so the keystore chooses a new random
                // one; it is read straight afterwards because decryption needs exactly this IV.
                initCipher(Cipher.ENCRYPT_MODE);
                byte[] iv = cipher.getIV();
                try {
                    // A failure to save the IV is only logged and encryption still proceeds.
                    storage.securePrefs.putBytes("KEY_FINGERPRINT_IV", iv);
                } catch (SecureStorageException ex) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put FINGERPRINT IV to shared preferences!");
                }
                // With CBC and PKCS7 the ciphertext is padded up to the next multiple of 16 bytes:
                // a 4-byte PIN gives 16 bytes, and a 16-byte PIN gives 32.
                encrypted = cipher.doFinal(pin);
            } catch (Exception e) {
                e.getMessage();
            }

            // The IV is already overwritten before doFinal, so after a failed encryption the old
            // ciphertext would no longer match it; removeFingerprint clears the ciphertext and the
            // active flag instead.
            if (encrypted != null) {
                try {
                    storage.securePrefs.putBytes("KEY_FINGERPRINT", encrypted);
                } catch (SecureStorageException ex) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put FINGERPRINT to shared preferences!");
                }
                try {
                    // The active flag is written only after the ciphertext, because
                    // decryptStoredFingerprint checks it first.
                    storage.securePrefs.putBoolean("KEY_FINGERPRINT_ACTIVE", true);
                } catch (SecureStorageException ex) {
                    BCLog.e("BCTokenSharedPreferencesManager",
                            "Failed to put FINGERPRINT ACTIVE to shared preferences!");
                }
            } else {
                removeFingerprint();
            }

        }
    }

    /**
     * Removes the stored pin and deactivates the fingerprint
     */
    public boolean removeFingerprint() {
        // Any running prompt is cancelled before the two entries are removed in separate edits
        // queued with apply; the IV entry is left in place and the result is always true.
        cancelAuthentication();
        storage.securePrefs.prefs.edit().remove("KEY_FINGERPRINT").apply();
        storage.securePrefs.prefs.edit().remove("KEY_FINGERPRINT_ACTIVE").apply();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void createKey() {
        try {
            // Loading with null initialises the Android Keystore without a stream; returning early
            // when the alias already exists makes repeated calls reuse the same key.
            keyStore.load(null);
            if (keyStore.getKey(KEY_NAME, null) != null) {
                return;
            }

            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key is AES for both encryption and decryption, uses CBC with PKCS7 and needs no
            // user authentication; these settings must match the transformation that initCipher
            // builds.
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();
            keyGenerator.init(keySpec);

            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException
                | CertificateException | IOException | KeyStoreException | UnrecoverableKeyException e) {
            // Checked key store errors are rethrown unchecked, and the constructor converts them
            // into BCTokenFingerprintException.
            throw new RuntimeException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean initCipher(int mode) {
        try {
            // A new Cipher object is created on every call, replacing the field before the key is
            // attached.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }

        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            if (mode == Cipher.DECRYPT_MODE) {
                // Decryption needs the IV recorded when the ciphertext was produced; encryption
                // lets the keystore generate one.
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(storage.getFingerprintIv()));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
            return true;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException and lands in
            // this catch; only that case returns false, and every other failure is rethrown.
            if(e instanceof KeyPermanentlyInvalidatedException) {
                return false;
            }
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Returns false below API level M; otherwise it is true only when BiometricManager reports
     * BIOMETRIC_SUCCESS.
     */
    public boolean canAuthenticate() {
        boolean canAuthenticateDevice = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BiometricManager biometricManager = BiometricManager.from(context);
            canAuthenticateDevice = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        return canAuthenticateDevice;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void cancelAuthentication() {
        // Each handle is cancelled and then nulled independently, so a second call with both
        // already null changes nothing.
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        if (biometricPrompt != null) {
            cancelled = true;
            biometricPrompt.cancelAuthentication();
            biometricPrompt = null;
        }
    }

    public interface FingerprintCallback {
        void onAuthenticated(byte[] pin);

        void onError(BCTokenFingerprintException ex);

        void onFailed(String message);

    }
}
