/*
 * Gives each overlay type constant the string value used for it, "warning" or "blocker". The
 * Companion's byValue performs the reverse lookup by scanning the constants in declaration order.
 */
package at.privatra.sdk.token;

import java.util.NoSuchElementException;

public enum BCTokenDtoOverlayType {
    WARNING("warning"),
    BLOCKER("blocker");

    /**
     * A single shared instance holds the lookup and is reached as BCTokenDtoOverlayType.Companion.
     */
    public static final Companion Companion = new Companion();
    public final String value;

    BCTokenDtoOverlayType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion() {}

        /** Returns null for a null value; throws if no constant matches, ignoring case. */
        public final BCTokenDtoOverlayType byValue(String value) {
            if (value != null) {
                for (BCTokenDtoOverlayType type : BCTokenDtoOverlayType.values()) {
                    // For example, "Blocker" resolves to BLOCKER, while a value such as "error"
                    // matches nothing and reaches the throw.
                    if (type.getValue().equalsIgnoreCase(value)) {
                        return type;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            return null;
        }
    }
}
