/*
 * Records the suppressed throwable on the primary one via Throwable.addSuppressed.
 */
package app.analytics;

public final class SuppressingStrategy extends SuppressionStrategy {
  @Override
  public final void addSuppressed(Throwable primary, Throwable suppressed) {
    primary.addSuppressed(suppressed);
  }
}
