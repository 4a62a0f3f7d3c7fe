/*
 * Generates a Diffie-Hellman key pair for a DhGroup when it is constructed, using the
 * KeyPairGenerator named DiffieHellman with the group's prime and generator. Each instance creates
 * its own fresh pair. If any step throws, the error is logged and the constructor returns
 * normally.
 */
package app.valrerel;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import app.lzma.JsonUtil;

/**
 * This class holds a Diffie-Hellman key pair and its group.
 */
public class DhKeyHolder {
    public DhGroup group;
    public DHPublicKey publicKey;
    public DHPrivateKey privateKey;

    /**
     * Prepares a Diffie-Hellman key pair.
     *
     * @param group The Diffie-Hellman group.
     */
    public DhKeyHolder(DhGroup group) {
        try {
            // The group is assigned first, so it is set even when key generation fails; the key
            // fields stay null in that case.
            this.group = group;
            // The prime is stored as hex text, so radix 16 is required; decimal parsing would
            // reject the letters.
            BigInteger p = new BigInteger(group.prime, 16);
            BigInteger g = BigInteger.valueOf(group.generator);
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("DiffieHellman");
            kpg.initialize(new DHParameterSpec(p, g));
            KeyPair kp = kpg.generateKeyPair();
            this.publicKey = (DHPublicKey) kp.getPublic();
            this.privateKey = (DHPrivateKey) kp.getPrivate();
        } catch (Exception e) {
            JsonUtil.logError("BCBluetoothCryptoDHKey", "Error while generating DH-Key.");
        }
    }
}
