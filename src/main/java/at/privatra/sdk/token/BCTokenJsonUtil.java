/*
 * Holds BCJsonEntry, a pair of a string value and an object flag. The one-argument constructor
 * sets the flag to false. Both fields are public, so getters and direct writes see the same state.
 */
package at.privatra.sdk.token;

public final class BCTokenJsonUtil {

    public static class BCJsonEntry {

        public String value;
        public boolean object;

        public BCJsonEntry(String value) {
            this.value = value;
            object = false;
        }

        public BCJsonEntry(String value, boolean object) {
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
}
