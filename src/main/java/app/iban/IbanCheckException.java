/*
 * IbanCheckException carries a message describing why a checksum could not be computed.
 */
package app.iban;

public class IbanCheckException extends Exception {

    public static final long serialVersionUID = -3519894732624685477L;

    public IbanCheckException(String message) {
        super(message);
    }
}
