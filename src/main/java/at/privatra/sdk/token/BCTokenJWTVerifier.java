package at.privatra.sdk.token;

import app.token.JwtFormatException;

import java.security.PublicKey;
import java.util.HashMap;

/**
 * A JWT verifier using a public key
 */
public class BCTokenJWTVerifier {

    public HashMap<String, Object> claims;
    public Algorithm algorithm;

    /**
     * @param algorithm the algorithm to use
     * @param publicKey the public key used to verify
     * @throws JwtFormatException if either algorithm or publicKey are null
     */
    public BCTokenJWTVerifier(Algorithm algorithm, PublicKey publicKey) throws JwtFormatException {
        if (algorithm == null) {
            throw new JwtFormatException("Algorithm not set.");
        }

        if (publicKey == null) {
            throw new JwtFormatException("Public key not set.");
        }

        claims = new HashMap<>();
        this.algorithm = algorithm;
    }

    public enum Algorithm {

        /**
         * algorithmName is the JCA signature algorithm name used with this value.
         */
        RS256("SHA256withRSA");

        public String algorithmName;

        Algorithm(String algorithmName) {
            this.algorithmName = algorithmName;
        }

        public String getAlgorithm() {
            return algorithmName;
        }
    }
}
