package app.analytics;

public final class NoopSuppressionStrategy extends SuppressionStrategy {
  @Override
  public final void addSuppressed(Throwable primary, Throwable suppressed) {
    // The suppressed exception is dropped.
  }
}
