/*
 * Builds a boolean measurement flag that defaults to true and stores it in a static field when the
 * class loads. isEnabled reads the flag's current value on each call.
 */
package app.analytics;

public final class AndroidIdFeature implements BooleanFlag {

  public static final SwipeItemBindingBase<Boolean> DELETE_FEATURE;

  static {
    FlagConfig feature =
        new FlagConfig(PackageUris.forPackage("com.google.android.gms.measurement"));
    DELETE_FEATURE = feature.booleanFlag("measurement.androidId.delete_feature", true);
    feature.booleanFlag("measurement.log_androidId_enabled", false);
  }

  @Override
  public final boolean isEnabled() {
    return DELETE_FEATURE.get().booleanValue();
  }

}
