package at.privatra.sdk.token;

/**
 * The answer to a notification; getValue is what the acknowledge request sends as "ack".
 */
public enum BCAcknowledgeType {
    OK("ok"),
    CANCEL("cancel");

    /**
     * The lower-case wire value; renaming a constant does not change what is sent.
     */
    private final String value;

    BCAcknowledgeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
