package at.privatra.sdk.token;

/**
 * The one-argument constructor leaves object false.
 */
public class BCTokenJsonUtil$BCJsonEntry {

    public String value;
    public boolean object;

    public BCTokenJsonUtil$BCJsonEntry(String value) {
        this.value = value;
        object = false;
    }

    public BCTokenJsonUtil$BCJsonEntry(String value, boolean object) {
        this.value = value;
        this.object = object;
    }

    public String getValue() {
        return value;
    }

    public boolean isObject() {
        return object;
    }
}
