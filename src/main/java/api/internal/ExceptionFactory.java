package api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Factory to transform a Status instance into some desired exception.
 */
public interface ExceptionFactory {

    /**
     * Converts a Status instance into an Exception that represents the given Status.
     */
    Exception getException(Status status);
}
