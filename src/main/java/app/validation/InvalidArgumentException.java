/*
 * Unchecked exception for invalid arguments, carrying only a detail message.
 */
package app.validation;

public class InvalidArgumentException extends IllegalArgumentException {
    public static final long serialVersionUID = 5635252131991070167L;

    public InvalidArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
