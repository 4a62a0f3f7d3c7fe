/*
 * Holds one backend error as a numeric id and a text description; Transfer keeps a list of these.
 */
package at.melnemex.mbanking.services.backend.model;

public class Error {
    public String errorDescription;
    /**
     * Primitive int, so a missing id reads as 0.
     */
    public int errorId;

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

    public void setErrorId(int value) {
        this.errorId = value;
    }
}
