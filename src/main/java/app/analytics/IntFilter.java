package app.analytics;

/**
 * IntFilter interface for filter on an int.
 */
public interface IntFilter {
    /**
     * Returns true to keep the value.
     */
    boolean accept(final int value);
}
