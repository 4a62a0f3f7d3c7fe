/*
 * Boolean measurement flag for internal event parameter limits, defaulting to false. isEnabled
 * reads its current value on every call.
 */
package app.analytics;

public final class InternalLimitsFeature implements BooleanFlagSource  {

  public static final SwipeItemBindingBase<Boolean> INTERNAL_LIMITS_FLAG =
      new FlagConfig(PackageUris.forPackage("com.google.android.gms.measurement"))
          .booleanFlag("measurement.validation.internal_limits_internal_event_params", false);

  @Override
  public final boolean isEnabled() {
    return INTERNAL_LIMITS_FLAG.get().booleanValue();
  }
}
