/*
 * Checked exception that keeps a message and its underlying cause, declared by
 * JsonDto.fillFromJson for parse failures.
 */
package app.token;

public class JsonParseException extends Exception {

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
