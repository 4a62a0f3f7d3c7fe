package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.spongycastle.util.io.pem.PemObject;

import java.io.IOException;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

public class CsrGenerator {

    /**
     * Contains letters, digits and symbols; its length bounds nextInt below.
     */
    public static final char[] RANDOM_CHARSET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456879@$%^&*()!{}[]".toCharArray();

    /**
     * Create a Certificate Signing Request (CSR), encode to base64 in PEM format and return as String.
     * @param secureKeyStore SecureKeyStore holding the RSA key pair to create the CSR with
     * @return CSR in base64 PEM format
     * @throws OperatorCreationException thrown when building signer fails
     * @throws IOException thrown when writing PEM object to string fails
     */
     public static String generateCsr(SecureKeyStore secureKeyStore) throws SdkInternalException, OperatorCreationException, IOException {

         String rndUUID = UUID.randomUUID().toString();
         String rndString;
         // A UUID string is 36 chars, so rndLen = 64 - 39 = 25, keeping "CN=" plus 25 chars plus
         // the UUID at exactly 64.
         int rndLen = 64 - (3 + rndUUID.length()); // max length of CN (common name) is 64, CN will look like this: "CN=" + rndString + rndUUID

         SecureRandom rand = new SecureRandom();
         Random r = new Random();
         char[] buf = new char[rndLen];

         for (int idx = 0; idx < buf.length; ++idx) {
             // The plain Random is reseeded from SecureRandom every 10 chars, at indices 0, 10 and
             // 20.
             if (idx % 10 == 0) r.setSeed(rand.nextLong());
             buf[idx] = RANDOM_CHARSET[r.nextInt(RANDOM_CHARSET.length)];
         }
         rndString = new String(buf);

         // set the subject name in the CSR
         X500Principal subjectName = new X500Principal(StringHelper.sb("CN=", rndString, rndUUID));

         // The CSR carries the public key and is signed with the matching private key using
         // SHA256withRSA.
         PKCS10CertificationRequest csr = new JcaPKCS10CertificationRequestBuilder(subjectName, secureKeyStore.getPublicKey2())
                 .build(new JcaContentSignerBuilder("SHA256withRSA").build(secureKeyStore.getPrivateKey()));

         PemObject pemObject = new PemObject("CERTIFICATE REQUEST", csr.getEncoded());

         StringWriter stringWriter = new StringWriter();
         JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
         pemWriter.writeObject(pemObject);
         // The writer is closed before the StringWriter is read so that buffered output is flushed
         // into the string.
         pemWriter.close();
         stringWriter.close();

         String base64encodedCSR =  stringWriter.toString();

         // The full PEM text is logged at debug level.
         BCLog.d("BCTokenHttpsCertificateUtil", "CSR base64: " + base64encodedCSR);

         return base64encodedCSR;
    }
}
