/*
 * Extends AbstractEServiceRequest with from and to values, both boxed Longs that stay null when
 * unset, and a status held as a code string.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.models.GeoControlStatus;

/**
 * Update geo control state request.
 */
public class UpdateGeoControlStateRequest extends AbstractEServiceRequest {

    public Long from;
    public String status;
    public Long to;

    public Long getFrom() {
        return from;
    }

    public String getStatus() {
        return status;
    }

    public Long getTo() {
        return to;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    /**
     * Stores only the enum's status code, so getStatus returns that string; a null argument throws
     * a NullPointerException.
     */
    public void setStatus(GeoControlStatus status) {
        this.status = status.getStatusCode();
    }

    public void setTo(Long to) {
        this.to = to;
    }
}
