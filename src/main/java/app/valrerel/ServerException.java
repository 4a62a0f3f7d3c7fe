package app.valrerel;

/**
 * The vending server answered with a status other than "ok"; the message is its "msg".
 */
public class ServerException extends Exception {

    /**
     * Carries the server's message text unchanged as the exception message.
     */
    public ServerException(String message) {
        super(message);
    }
}
