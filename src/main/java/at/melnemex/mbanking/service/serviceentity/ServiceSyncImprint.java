/*
 * Carries an imprint sync result: an array of ServiceImprint entries that getImprintArray converts
 * into Imprint models.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Imprint;

public class ServiceSyncImprint extends ServiceSyncBase {

    public ServiceImprint[] data;

    public ServiceSyncImprint() {

    }

    public ServiceImprint[] getData() {
        return data;
    }

    public Imprint[] getImprintArray() {
        // Produces one model per entry in the same order, and an empty array gives an empty
        // result. data must be non-null, because its length is read first.
        Imprint[] retVal = new Imprint[data.length];
        int i = 0;
        for (ServiceImprint serviceImprint : data) {
            retVal[i] = serviceImprint.getImprint();
            i++;
        }
        return retVal;
    }

    public void setData(ServiceImprint[] data) {
        this.data = data;
    }

    public ServiceSyncImprint(long lastModified, boolean wasModified, ServiceImprint[] data) {
        super(lastModified, wasModified);
        this.data = data;
    }
}
