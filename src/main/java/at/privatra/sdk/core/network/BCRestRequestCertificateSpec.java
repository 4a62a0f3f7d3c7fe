package at.privatra.sdk.core.network;

/**
 * Names the keystore entries of the client certificate a request is signed with: the certificate's
 * alias and the alias of its private key.
 */
public class BCRestRequestCertificateSpec {

    private final String clientCertificateAlias;
    private final String clientCertificatePrivateKeyAlias;

    /**
     * Both aliases are stored as given; nothing checks that the keystore holds them, and null is
     * kept.
     */
    public BCRestRequestCertificateSpec(String clientCertificateAlias, String clientCertificatePrivateKeyAlias) {
        this.clientCertificateAlias = clientCertificateAlias;
        this.clientCertificatePrivateKeyAlias = clientCertificatePrivateKeyAlias;
    }

    public String getClientCertificateAlias() {
        return clientCertificateAlias;
    }

    public String getClientCertificatePrivateKeyAlias() {
        return clientCertificatePrivateKeyAlias;
    }
}
