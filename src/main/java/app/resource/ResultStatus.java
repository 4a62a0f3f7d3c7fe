package app.resource;

/**
 * Outcome of a {@link Resource}: a value arrived or the call failed.
 */
public enum ResultStatus {
    /**
     * There is no loading state, so observers see only finished calls.
     */
    SUCCESS,
    ERROR
}
