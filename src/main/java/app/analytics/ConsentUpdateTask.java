/*
 * Task that, when run, passes its Bundle and the timestamp inherited from BaseTask to
 * setConsentThirdParty on the connector's service; a RemoteException from that call propagates out
 * of execute.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

public final class ConsentUpdateTask extends BaseTask {
    public final ServiceConnector serviceConnector;
    public final Bundle bundle;

    @Override
    public final void execute() throws RemoteException {
        this.serviceConnector.service.setConsentThirdParty(this.bundle, this.timestamp);
    }

    public ConsentUpdateTask(final ServiceConnector serviceConnector, final Bundle bundle) {
        super(serviceConnector, true);
        this.serviceConnector = serviceConnector;
        this.bundle = bundle;
    }
}
