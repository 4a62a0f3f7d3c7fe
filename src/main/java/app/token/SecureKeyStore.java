/*
 * Keeps an RSA key pair and server certificates in the Android keystore. The constructor makes
 * sure a pair exists under the given alias, generating a 2048-bit key with a certificate valid for
 * 30 years when none is stored. Later calls reopen the keystore to read the private key or the
 * certificate's public key. setServerCertificates parses X.509 certificates from streams and
 * stores a current one under a given alias and an optional earlier one under that alias plus
 * "-Old". Failures surface as SdkInternalException.
 */
package app.token;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import at.privatra.sdk.token.BCLog;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class SecureKeyStore {

    private static final String TAG = "BCTokenSecureKeyStore";

    /**
     * Keystore entry name for the key pair. It is also the certificate subject and the source of
     * its serial number.
     */
    public final String alias;
    /**
     * Kept so that getPublicKey2 can regenerate the pair later.
     */
    public Context context;

    public SecureKeyStore(Context context, String alias) throws SdkInternalException {
        this.context = context;
        this.alias = alias;
        ensureKeyPair(context, alias, false);
    }

    /**
     * Returns false on any keystore error as well as on a missing alias, so callers cannot tell
     * the two cases apart.
     */
    public static boolean containsKey(String alias) {

        try {

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before use. It takes no stream or
            // password, hence null.
            keyStore.load(null);
            return keyStore.containsAlias(alias);

        } catch (Exception e) {
            return false;
        }

    }

    public PrivateKey getPrivateKey() throws SdkInternalException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Returns null when no key is stored under the alias. Any keystore error is wrapped in
            // SdkInternalException.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (Exception e) {
            throw new SdkInternalException("Token SDK: Failed to get private key.", e);
        }
    }

    /**
     * Generates under the alias field, not a parameter. The context is needed by the spec builder.
     */
    public final void generateKeyPair(Context context)
            throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, SignatureException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Validity runs from now until thirty years later.
        end.add(Calendar.YEAR, 30);

        KeyPairGeneratorSpec.Builder builder;
        builder = new KeyPairGeneratorSpec.Builder(context);

        builder.setAlias(alias)
                .setKeyType("RSA")
                .setKeySize(2048)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime());

        KeyPairGeneratorSpec spec = builder.build();

        generator.initialize(spec);

        // The provider stores the new pair under the alias itself, so the returned KeyPair object
        // is not kept.
        generator.generateKeyPair();
    }

    public final void ensureKeyPair(Context context, String alias, boolean forceRecreation) throws SdkInternalException {
        try {
            // Nothing happens when the alias already exists and recreation is not forced.
            if (forceRecreation || !containsKey(alias)) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // Removes any old entry first, so a forced recreation replaces the previous key
                // instead of keeping it.
                keyStore.deleteEntry(alias);

                generateKeyPair(context);

                // Confirms that the new pair actually landed in the keystore.
                if (!containsKey(alias)) {
                    throw new SdkInternalException("Token SDK: Failed to generate new key pair.");
                }

                BCLog.d(TAG, "Token SDK: Generated new key pair.");
            }
        } catch (Exception e) {
            // This also wraps the exception thrown above, so callers see it as the cause of this
            // outer message.
            throw new SdkInternalException("Token SDK: Failed to initialize key store.", e);
        }
    }

    public void setServerCertificates(String aliasForRestServer,
                                      InputStream newCert, InputStream oldCert)
            throws SdkInternalException {
        try {

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate cert = null;
            Certificate oldCertificate = null;
            try {
                // newCert must not be null. oldCert is optional and is only parsed when present.
                cert = certificateFactory.generateCertificate(newCert);
                BCLog.d(TAG, "Token SDK: " + aliasForRestServer + "=" + ((X509Certificate) cert).getSubjectDN());

                if (oldCert != null) {
                    oldCertificate = certificateFactory.generateCertificate(oldCert);
                    BCLog.d(TAG, "Token SDK: " + aliasForRestServer + "-Old=" + ((X509Certificate) oldCertificate).getSubjectDN());
                }
            } finally {
                // Both streams are closed even when parsing fails, so the caller hands over
                // ownership of them.
                newCert.close();
                if (oldCert != null)
                    oldCert.close();
            }

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Overwrites any certificate already stored under the same alias.
            keyStore.setCertificateEntry(aliasForRestServer, cert);
            if (oldCertificate != null) {
                // For example, an alias "rest" stores the earlier certificate as "rest-Old".
                keyStore.setCertificateEntry(aliasForRestServer + "-Old", oldCertificate);
            }
            BCLog.d(TAG, "Token SDK: Refreshed server certificates.");
        } catch (Exception e) {
            throw new SdkInternalException("Token SDK: Failed to set server certificate.", e);
        }
    }

    public PublicKey getPublicKey2() throws SdkInternalException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Certificate cert = keyStore.getCertificate(alias);
            // A missing certificate means the key pair is absent. The pair is regenerated by force
            // and the certificate is read again.
            if (cert == null) {
                ensureKeyPair(context, alias, true);
                cert = keyStore.getCertificate(alias);
                return cert.getPublicKey();
            }
            return cert.getPublicKey();
        } catch (Exception e) {
            throw new SdkInternalException("Token SDK: Failed to get public key.", e);
        }
    }
}
