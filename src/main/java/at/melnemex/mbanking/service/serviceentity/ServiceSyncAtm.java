/*
 * Carries an ATM sync result: the timestamp and modified flag from ServiceSyncBase plus one
 * ServiceAtmBundle, stored and returned as it is with no conversion here.
 */
package at.melnemex.mbanking.service.serviceentity;

public class ServiceSyncAtm extends ServiceSyncBase {

    public ServiceAtmBundle data;

    public ServiceSyncAtm() {

    }

    public ServiceAtmBundle getData() {
        return data;
    }

    public void setData(ServiceAtmBundle data) {
        this.data = data;
    }

    public ServiceSyncAtm(long lastModified, boolean wasModified, ServiceAtmBundle data) {
        super(lastModified, wasModified);
        this.data = data;
    }
}
