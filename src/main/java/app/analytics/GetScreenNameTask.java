/*
 * Task that asks service.client for the current screen name, delivered through the ResultHolder;
 * on timeout the holder is completed with null instead.
 */
package app.analytics;

import android.os.RemoteException;

/**
 * Gets the current screen name.
 */
public final class GetScreenNameTask extends BaseTask {
  public final ServiceConnector service;
  public final ResultHolder result;

  public GetScreenNameTask(ServiceConnector service, ResultHolder result) {
    super(service, true);
    this.service = service;

    this.result = result;
  }

  @Override
  public final void execute() throws RemoteException {
    service.client.getCurrentScreenName(result);
  }

  @Override
  public final void onTimeout() {
    result.setResult(null);
  }
}
