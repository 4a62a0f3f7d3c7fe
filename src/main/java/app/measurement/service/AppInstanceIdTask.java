/*
 * Runnable that checks the service manager's state and then queues an InstanceIdRetriever. The
 * retriever is built from freshly built app metadata and the BundleReceiver that receives the
 * result.
 */
package app.measurement.service;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.analytics.BundleReceiver;

public final class AppInstanceIdTask implements Runnable {
  public final BundleReceiver callback;
  public final AppMeasurementDynamiteService service;

  public AppInstanceIdTask(AppMeasurementDynamiteService service, BundleReceiver callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void run() {
    ServiceManager serviceManager = service.a.getServiceManager();
    BundleReceiver BundleReceiver = callback;
    // Both checks run before anything is scheduled, so if either throws, no retriever is queued.
    serviceManager.verifyState();
    serviceManager.checkInitialized();
    serviceManager.schedule(new InstanceIdRetriever(serviceManager, serviceManager.buildAppMetadata(false), BundleReceiver));
  }
}
