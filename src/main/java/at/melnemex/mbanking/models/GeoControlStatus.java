/*
 * Maps the one-letter status codes "A" and "I" to the ACTIVE and INACTIVE constants.
 */
package at.melnemex.mbanking.models;

public enum GeoControlStatus {
    
    ACTIVE("A"),
    INACTIVE("I");
    
    public String statusCode;
    
    private GeoControlStatus(String statusCode) {
        this.statusCode = statusCode; 
    }

    /**
     * Matching ignores case, so "a" finds ACTIVE; a code that matches neither constant, null
     * included, returns null.
     */
    public static GeoControlStatus findByStatusCode(String statusCode) {

        for (GeoControlStatus controlStatus : GeoControlStatus.values()) {
            if (controlStatus.getStatusCode().equalsIgnoreCase(statusCode)) {
                return controlStatus;
            }
        }

        return null;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
