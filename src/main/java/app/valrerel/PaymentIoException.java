package app.valrerel;

import java.io.IOException;

/**
 * Thrown if the payment io (e.g. bluetooth connection or backend communication) fails.
 */
public class PaymentIoException extends IOException {
    /**
     * A fixed id keeps serialized instances compatible.
     */
    public static final long serialVersionUID = 1968240298684031425L;

    public PaymentIoException(String message) {
        super(message);
    }
}
