/*
 * BytePair holds two byte arrays, storing the references exactly as given.
 */
package app.crypto;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
