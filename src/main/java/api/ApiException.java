package api;

import at.melnemex.mbanking.services.backend.model.Result;

/**
 * Thrown when the backend answers a request with a result code other than success; it carries
 * that backend Result (callers read it as {@code result} or {@code error}).
 */
public class ApiException extends Exception {
    /**
     * Both fields hold the same Result, so either name can be read.
     */
    public final Result result;
    public final Result error;

    /**
     * A null result is allowed and gives a null message.
     */
    public ApiException(Result result) {
        super(result != null ? result.getMessage() : null);
        this.result = result;
        this.error = result;
    }

    public Result getResult() {
        return result;
    }
}
