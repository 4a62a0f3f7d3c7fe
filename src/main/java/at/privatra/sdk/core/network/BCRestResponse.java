/*
 * Carries one REST answer: the code and message are fixed at construction, while the headers and
 * body are filled in afterwards through setters. The header lookup searches the stored map without
 * regard to case.
 */
package at.privatra.sdk.core.network;

import java.util.List;
import java.util.Map;

/**
 * The status, headers and body text of a REST answer.
 */
public class BCRestResponse {

    private final int responseCode;
    private final String responseMessage;
    private Map<String, List<String>> responseHeader;
    private String responseBody;

    public BCRestResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseHeader(Map<String, List<String>> responseHeader) {
        this.responseHeader = responseHeader;
    }

    public Map<String, List<String>> getResponseHeader() {
        return responseHeader;
    }

    /**
     * The values of one header (names compared without case), or null when the answer lacks it.
     */
    public List<String> getResponseHeaderEntry(String name) {
        // Before setResponseHeader has been called, there is nothing to search.
        if (responseHeader == null) {
            return null;
        }
        // Every entry is scanned instead of calling get, because stored keys may differ in case
        // from the name asked for. Null keys are skipped, and the first match in the map's
        // iteration order wins.
        for (Map.Entry<String, List<String>> entry : responseHeader.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
