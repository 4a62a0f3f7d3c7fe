/*
 * Holds the two values every sync result shares: a lastModified value and a flag telling whether
 * anything changed. Subclasses add their own payload and pass both values up through the
 * two-argument constructor.
 */
package at.melnemex.mbanking.service.serviceentity;

public abstract class ServiceSyncBase {

    public long getLastModified() {
        return lastModified;
    }

    public boolean isWasModified() {
        return wasModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setWasModified(boolean wasModified) {
        this.wasModified = wasModified;
    }

    public long lastModified;

    public boolean wasModified;

    /**
     * Reads the same field as isWasModified, so both accessors always agree.
     */
    public boolean wasModified() {
        return wasModified;
    }

    public ServiceSyncBase() {
    }

    public ServiceSyncBase(long lastModified, boolean wasModified) {
        this.lastModified = lastModified;
        this.wasModified = wasModified;
    }
}
