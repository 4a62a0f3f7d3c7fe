/*
 * Supplies the configured sample rate, narrowed with an int cast and boxed as an Integer.
 */
package app.measurement.service;

import app.analytics.AnalyticsFlags;

public final class SampleRateSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new SampleRateSupplier();

  @Override
  public final Object get() {
    // Reading the field loads MeasurementFlags first.
    ConfigFlag<Long> flag = MeasurementFlags.baseLongFlag;
    return Integer.valueOf((int) AnalyticsFlags.supplier.get().sampleRate());
  }
}
