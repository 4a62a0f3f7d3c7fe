/*
 * Two boolean switches for validation: whether it is enabled and whether it is in debug mode.
 */
package app.analytics;

public interface ValidationFlags {

  public abstract boolean isEnabled();

  public abstract boolean isDebug();
}
