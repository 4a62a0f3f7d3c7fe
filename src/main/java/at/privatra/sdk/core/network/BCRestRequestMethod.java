/*
 * The HTTP verbs a request may use; getValue gives the method string to send, which equals the
 * constant's name.
 */
package at.privatra.sdk.core.network;

public enum BCRestRequestMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private final String value;

    BCRestRequestMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
