package app.result;

/**
 * A value or an error, whichever the producer had.
 */
public class WrappedResult {

    public final Object value;
    public final Throwable error;

    /**
     * Both fields may be null or both set; the constructor checks neither.
     */
    public WrappedResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
