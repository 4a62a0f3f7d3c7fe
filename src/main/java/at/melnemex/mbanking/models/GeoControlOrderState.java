/*
 * Extends the order state with an inactive flag and a from and to pair of Long values. Each of the
 * three may be null, which the parcel wrapper encodes with a -1 flag.
 */
package at.melnemex.mbanking.models;

public class GeoControlOrderState extends AEServiceOrderState {

    public Boolean inactive;
    public Long from;
    public Long to;

    public Long getFrom() {
        return from;
    }

    public Boolean getInactive() {
        return inactive;
    }

    public Long getTo() {
        return to;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setInactive(Boolean inactive) {
        this.inactive = inactive;
    }

    public void setTo(Long to) {
        this.to = to;
    }
}
