/*
 * Checked exception for secure-storage failures, optionally carrying the underlying cause.
 */
package app.token;

public class SecureStorageException extends Exception {

    public SecureStorageException(String message) {
        super(message);
    }

    public SecureStorageException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
