/*
 * Top-level envelope mapped by Gson from the JSON keys sessionId and response: a session
 * identifier plus a list of Response entries.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BackendResponse {

    @SerializedName("sessionId")
    public String sessionId;

    /**
     * Starts null, so callers must check it before iterating.
     */
    @SerializedName("response")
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
