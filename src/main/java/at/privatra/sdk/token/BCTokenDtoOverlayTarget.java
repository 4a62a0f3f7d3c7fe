/*
 * Gives each overlay target constant the string value used for it, such as "deepLink". The
 * Companion's byValue performs the reverse lookup by scanning the constants in declaration order.
 */
package at.privatra.sdk.token;

import java.util.NoSuchElementException;

public enum BCTokenDtoOverlayTarget {
    EXTERNAL_BROWSER("externalBrowser"),
    INTERNAL_BROWSER("internalBrowser"),
    DEEP_LINK("deepLink");

    /**
     * A single shared instance holds the lookup and is reached as
     * BCTokenDtoOverlayTarget.Companion.
     */
    public static final Companion Companion = new Companion();
    public final String value;

    BCTokenDtoOverlayTarget(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion() {}

        /** Returns null for a null value; throws if no constant matches, ignoring case. */
        public final BCTokenDtoOverlayTarget byValue(String value) {
            if (value != null) {
                for (BCTokenDtoOverlayTarget target : BCTokenDtoOverlayTarget.values()) {
                    // For example, both "DEEPLINK" and "deeplink" resolve to DEEP_LINK, and the
                    // first constant that matches is returned.
                    if (target.getValue().equalsIgnoreCase(value)) {
                        return target;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            return null;
        }
    }
}
