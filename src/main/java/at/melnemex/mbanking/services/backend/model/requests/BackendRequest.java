package at.melnemex.mbanking.services.backend.model.requests;

import java.util.List;

/**
 * Outer request envelope: a list of inner requests, each with one operation slot filled.
 * Starts null; the service puts in a one-element list before sending.
 */
public class BackendRequest {

    /**
     * Stays null until setRequest is called, and getRequest returns null before then.
     */
    public List<Request> request = null;

    public List<Request> getRequest() {
        return request;
    }

    public void setRequest(List<Request> request) {
        this.request = request;
    }
}
