package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Result;

/**
 * Base of every inner response: the backend result whose code tells success from failure.
 */
public class AbstractResponse {

    /**
     * null if the payload has no result, so check it before reading its code.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
