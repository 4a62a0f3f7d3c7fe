package app.analytics;

/**
 * Supplies a boolean flag value.
 */
public interface Flag {

  boolean isEnabled();
}
