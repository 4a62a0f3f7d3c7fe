package at.melnemex.mbanking.services.backend.model.responses;

import java.util.List;

import o7.PropertyName;

/**
 * Outer envelope: one session id plus a list of inner responses.
 */
public class BackendResponse {

    @PropertyName("sessionId")
    public String sessionId;

    /**
     * Starts null, not empty; check before iterating when the payload has no response list.
     */
    @PropertyName("response")
    public List<Response> response = null;

    public List<Response> getResponse() {
        return response;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
