package app.checks;

/**
 * Null checks of values the code relies on: a component's provided value, a parameter, an
 * expression's result. A null throws with the given message or name.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Returns the value, so the check can wrap an expression inline.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * The message puts the name after a fixed prefix, e.g. "Parameter specified as non-null is
     * null: accounts".
     */
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * The name alone becomes the exception's message.
     */
    public static void requireValue(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
