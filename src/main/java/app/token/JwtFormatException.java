/*
 * Checked exception signalling that a JWT or its header text is malformed.
 */
package app.token;

public class JwtFormatException extends Exception {

    public JwtFormatException(String message) {
        super(message);
    }

}
