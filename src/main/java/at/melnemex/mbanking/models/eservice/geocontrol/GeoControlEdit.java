/*
 * Holds from and to dates, last and next geo-control dates and a GeoControlStatus, on top of what
 * AEServiceEdit provides. The fields are public, and the accessors store and return the same Date
 * references without checks. GeoControlEdit$$Parcelable writes and reads these fields directly.
 */
package at.melnemex.mbanking.models.eservice.geocontrol;

import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import java.util.Date;

public class GeoControlEdit extends AEServiceEdit {

    public Date from;
    public Date to;
    public Date lastGeoControlDate;
    public Date nextGeoControlDate;
    /**
     * May be null; the parcel wrapper writes null and reads it back as null.
     */
    public GeoControlStatus status;

    public Date getFrom() {
        return from;
    }

    public Date getLastGeoControlDate() {
        return lastGeoControlDate;
    }

    public Date getNextGeoControlDate() {
        return nextGeoControlDate;
    }

    public GeoControlStatus getStatus() {
        return status;
    }

    public Date getTo() {
        return to;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setLastGeoControlDate(Date lastGeoControlDate) {
        this.lastGeoControlDate = lastGeoControlDate;
    }

    public void setNextGeoControlDate(Date nextGeoControlDate) {
        this.nextGeoControlDate = nextGeoControlDate;
    }

    public void setStatus(GeoControlStatus status) {
        this.status = status;
    }

    public void setTo(Date to) {
        this.to = to;
    }
}
