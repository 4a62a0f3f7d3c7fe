/*
 * Returns the app instance id for the given params, or null when consent checking is switched on
 * and analytics storage is denied. Consent flags are loaded first. The manager's feature config
 * then decides whether consent is checked at all before the app record is read.
 */
package app.measurement.service;

import com.google.android.gms.measurement.internal.zzp;

import app.analytics.ConsentFlags;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
  public final AppMeasurementManager manager;
  public final zzp params;

  public AppInstanceIdCallable(AppMeasurementManager manager, zzp params) {
    this.manager = manager;
    this.params = params;
  }

  @Override
  public final Object call() throws Exception {
    ConsentFlags.load();
    FeatureConfig config = manager.appHolder.featureConfig;
    ConfigFlag<Boolean> consentFlag = MeasurementFlags.consentCheckFlag;
    String appInstanceId = null;
    // The flag is read with a null app id. When the flag is off, neither consent state is
    // consulted. The || stops at the stored state for params.a if that already denies storage, so
    // params.y is parsed only when the stored state allows it.
    if (config.isEnabled(null, consentFlag)
        && (!manager.getConsentState(params.a).isAnalyticsStorageAllowed()
            || !ConsentState.fromString(params.y).isAnalyticsStorageAllowed())) {
      manager.getLogger().info.log("Analytics storage consent denied. Returning null app instance id");
    } else {
      appInstanceId = manager.getAppRecord(params).getAppInstanceId();
    }
    return appInstanceId;
  }
}
