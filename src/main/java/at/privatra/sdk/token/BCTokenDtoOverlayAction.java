/*
 * Gives each overlay action constant the string value used for it, such as "openUrl". The
 * Companion's byValue performs the reverse lookup by scanning the constants in declaration order.
 */
package at.privatra.sdk.token;

import java.util.NoSuchElementException;

public enum BCTokenDtoOverlayAction {
    HIDE("hide"),
    ONBOARD("onboard"),
    OPEN_URL("openUrl");

    /**
     * A single shared instance holds the lookup and is reached as
     * BCTokenDtoOverlayAction.Companion.
     */
    public static final Companion Companion = new Companion();
    public final String value;

    BCTokenDtoOverlayAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion() {}

        /** Returns null for a null value; throws if no constant matches, ignoring case. */
        public final BCTokenDtoOverlayAction byValue(String value) {
            if (value != null) {
                for (BCTokenDtoOverlayAction action : BCTokenDtoOverlayAction.values()) {
                    // For example, both "OPENURL" and "openurl" resolve to OPEN_URL, and the first
                    // constant that matches is returned.
                    if (action.getValue().equalsIgnoreCase(value)) {
                        return action;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            return null;
        }
    }
}
