/*
 * Holds the outcome of a data request: a status, an optional exception, a result that the
 * constructor sets to null, and payloads keyed by response type. Callers test for a payload with
 * containsResponseType and fetch it with getResponseByType, casting the Object themselves. The map
 * keeps one value per key, so each type holds at most one payload.
 */
package at.melnemex.mbanking.entitymanager;

import at.melnemex.mbanking.service.Result;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public class Message {

    public Result result;

    public Status status;

    /**
     * The map is public, so payloads are put into it directly. getResponseTypes returns its live
     * key set, so removing a key from that set also removes the payload.
     */
    public HashMap<ResponseType, Object> hashResponse = new HashMap<>();

    public LinkedList<ResponseType> responseFilter;

    public Exception exception;

    public boolean containsResponseType(ResponseType type){
        return hashResponse.containsKey(type);
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Object getResponseByType(ResponseType type) {
        return hashResponse.get(type);
    }

    public Set<ResponseType> getResponseTypes() {
        return hashResponse.keySet();
    }

    public Result getResult() {
        return result;
    }


    public Status getStatus() {
        return status;
    }


    public enum ResponseType {
        AD_ARTICLE,
        ATM,
        BRANCH,
        CONVERTER_EXCHANGE_RATE,
        COUNTRY_EXCHANGE_RATE,
        BLOCK_CARD,
        HELP_AND_FEEDBACK,
        IMPRINT,
        SESSION_EXPIRED,
        ADVISER
    }


    public enum Status {
        SUCCESS,
        LOCAL_ERROR_DATA_AVAILABLE,
        LOCAL_ERROR_NO_DATA,
        SERVER_ERROR
    }

    /**
     * Only the status is given, and the exception starts as null.
     */
    public Message(Status status){
        this.status = status;
        this.result = null;
    }


}
