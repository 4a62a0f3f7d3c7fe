/*
 * Supplies one fixed client certificate and private key to the TLS handshake. Every client-alias
 * query is answered with the alias from the spec, and the server-side queries return null. The
 * certificate and key are passed in at construction, and this manager only hands them out.
 */
package at.privatra.sdk.core.network;

import app.lzma.JsonUtil;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509ExtendedKeyManager;

/**
 * An X509 key manager that provides the client certificate.
 */
public class ClientCertKeyManager extends X509ExtendedKeyManager {

    public final BCRestRequestCertificateSpec spec;
    public final X509Certificate certificate;
    public final PrivateKey key;

    public ClientCertKeyManager(BCRestRequestCertificateSpec spec, X509Certificate certificate, PrivateKey key) {
        this.spec = spec;
        this.certificate = certificate;
        this.key = key;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return new String[] { spec.getClientCertificateAlias() };
    }

    @Override
    public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
        return spec.getClientCertificateAlias();
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return null;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        // The chain always holds just the single certificate, whatever alias is requested.
        return new X509Certificate[] { certificate };
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        // The key is returned only for an exact, case-sensitive match with the spec's alias; any
        // other alias is logged and yields null.
        if (alias.compareTo(spec.getClientCertificateAlias()) == 0) {
            return key;
        } else {
            JsonUtil.logError("ContentValues", "Failed to load private key with alias " + alias);
            return null;
        }
    }
}
