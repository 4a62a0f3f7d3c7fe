/*
 * Adapts ResponseCallback to the manager by forwarding each response's URI, HTTP status, error,
 * body and headers unchanged to AppMeasurementManager.onUploadResponse. Nothing is filtered, so a
 * null throwable or body reaches the manager as it is.
 */
package app.measurement.service;

import java.util.List;
import java.util.Map;

public final class NetworkCallbackAdapter implements ResponseCallback {
  public final AppMeasurementManager owner;

  public NetworkCallbackAdapter(AppMeasurementManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onResponse(String uri, int httpStatus, Throwable throwable, byte[] responseBody, Map<String, List<String>> headers) {
    owner.onUploadResponse(uri, httpStatus, throwable, responseBody, headers);
  }
}
