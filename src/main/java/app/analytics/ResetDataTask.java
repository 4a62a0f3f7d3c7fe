/*
 * Queued task that asks the connected measurement service to reset its analytics data, passing the
 * timestamp held by the base task.
 */
package app.analytics;

import android.os.RemoteException;

public final class ResetDataTask extends BaseTask {
    public final ServiceConnector owner;
    public ResetDataTask(ServiceConnector owner) {
        super(owner, true);
        this.owner = owner;
    }

    @Override
    public final void execute() throws RemoteException {
        this.owner.service.resetAnalyticsData(this.timestamp);
    }
}
