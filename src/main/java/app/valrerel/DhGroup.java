/*
 * Diffie-Hellman group parameters, each a prime written as hexadecimal text plus a small
 * generator. DhKeyHolder parses the prime with radix 16 and the generator with BigInteger.valueOf.
 */
package app.valrerel;

public enum DhGroup {
    GROUP_5("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74" +
            "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F1437" +
            "4FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED" +
            "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF05" +
            "98DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB" +
            "9ED529077096966D670C354E4ABC9804F1746C08CA237327FFFFFFFFFFFFFFFF", 2L);

    public String prime;
    public long generator;

    DhGroup(String prime, long generator) {
        this.prime = prime;
        this.generator = generator;
    }
}
