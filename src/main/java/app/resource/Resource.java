package app.resource;

/**
 * The result of a background call as the screens observe it: its status and either the data or
 * the error.
 */
public class Resource<T> {
    public final ResultStatus status;
    public final T data;
    public final Throwable error;

    /**
     * The factories keep data and error exclusive. success() leaves error null and error() leaves
     * data null.
     */
    public Resource(ResultStatus status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * data may itself be null while the status is still SUCCESS.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResultStatus.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(ResultStatus.ERROR, null, error);
    }
}
