/*
 * Gives each overlay display strategy constant the string value used for it, such as
 * "paymentSuccess". The Companion's byValue performs the reverse lookup by scanning the constants
 * in declaration order.
 */
package at.privatra.sdk.token;

import java.util.NoSuchElementException;

public enum BCTokenDtoOverlayDisplayStrategy {
    ICON("icon"),
    IMMEDIATE("immediate"),
    PAYMENT_SUCCESS("paymentSuccess");

    /**
     * A single shared instance holds the lookup and is reached as
     * BCTokenDtoOverlayDisplayStrategy.Companion.
     */
    public static final Companion Companion = new Companion();
    public final String value;

    BCTokenDtoOverlayDisplayStrategy(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion() {}

        /** Returns null for a null value; throws if no constant matches, ignoring case. */
        public final BCTokenDtoOverlayDisplayStrategy byValue(String value) {
            if (value != null) {
                for (BCTokenDtoOverlayDisplayStrategy strategy : BCTokenDtoOverlayDisplayStrategy.values()) {
                    // For example, both "paymentsuccess" and "PAYMENTSUCCESS" resolve to
                    // PAYMENT_SUCCESS, and the first constant that matches is returned.
                    if (strategy.getValue().equalsIgnoreCase(value)) {
                        return strategy;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            return null;
        }
    }
}
