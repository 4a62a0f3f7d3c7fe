package result;

/**
 * What a background task ends with: its result, or the exception that stopped it.
 */
public class AsyncResult<T> {
    public final T result;
    public final Exception exception;

    public AsyncResult(T result) {
        this.result = result;
        this.exception = null;
    }

    /**
     * A non-null exception marks failure. A success may still carry a null result.
     */
    public AsyncResult(Exception exception) {
        this.result = null;
        this.exception = exception;
    }
}
