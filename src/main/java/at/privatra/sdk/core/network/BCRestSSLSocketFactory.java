/*
 * Builds TLS socket factories and contexts for REST calls, optionally presenting a client
 * certificate whose certificate and private key are read by alias from the Android keystore.
 * createKeyManagers is the shared step: it wraps the looked-up entries in a ClientCertKeyManager,
 * and both getSSLContext and getSSLSocketFactory pass its result on. getTrustManager separately
 * exposes the platform's default X509 trust manager.
 */
package at.privatra.sdk.core.network;

import app.lzma.JsonUtil;

import rest.TlsEnabledSocketFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An SSL socket factory that is able to create SSL sockets which use a client
 * certificate from the Android keystore.
 */
public class BCRestSSLSocketFactory {

    public final KeyManager[] createKeyManagers(BCRestRequestCertificateSpec clientCertificate) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, IOException, CertificateException {
        // A null spec yields a null key-manager array, which makes SSLContext.init fall back to
        // its default key managers.
        if (clientCertificate == null) {
            JsonUtil.logDebug("BCRestSSLSocketFactory", "No client certificate set.");
            return null;
        }
        KeyStore keyStore =   KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore must be loaded before any read, and it takes a null parameter
        // instead of a stream or password.
        keyStore.load(null);

        X509Certificate certificate = (X509Certificate) keyStore.getCertificate(clientCertificate.getClientCertificateAlias());
        // The certificate and the key are fetched under separate aliases taken from the spec, and
        // the key is read with a null password.
        PrivateKey key = (PrivateKey) keyStore.getKey(clientCertificate.getClientCertificatePrivateKeyAlias(), null);

        KeyManager keyManager = new ClientCertKeyManager(clientCertificate, certificate, key);
        JsonUtil.logDebug("BCRestSSLSocketFactory", "Loaded client certificate.");

        return new KeyManager[] { keyManager };
    }

    public SSLContext getSSLContext(BCRestRequestCertificateSpec clientCertificate) throws CertificateException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // The two null arguments make SSLContext.init use the installed default trust managers and
        // source of randomness.
        sslContext.init(createKeyManagers(clientCertificate), null, null);

        return sslContext;
    }

    public SSLSocketFactory getSSLSocketFactory(BCRestRequestCertificateSpec clientCertificate) throws CertificateException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        final SSLSocketFactory sslSocketFactory = new TlsEnabledSocketFactory(createKeyManagers(clientCertificate), null, null);

        return sslSocketFactory;
    }

    public SSLSocketFactory getDefaultSSLSocketFactory() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {
        return new TlsEnabledSocketFactory(null, null, null);
    }

    public X509TrustManager getTrustManager() throws NoSuchAlgorithmException, CertificateException, KeyStoreException, IOException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore initialises the factory with the platform's default trusted
        // certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Only the first trust manager is returned, cast to X509TrustManager; a null or empty
        // array yields null.
        if (trustManagers != null && trustManagers.length > 0) {
            return (X509TrustManager) trustManagers[0];
        }

        return null;
    }

}
