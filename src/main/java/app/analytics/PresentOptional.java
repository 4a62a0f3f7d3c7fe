/*
 * Optional that always holds a value: isPresent is always true and get returns the stored value,
 * while equality and hashing defer to that value.
 */
package app.analytics;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import app.util.StringHelper;

/**
 * An {@link Optional} containing a value.
 */
public final class PresentOptional<T> extends Optional<T> {
    public final T value;

    @Override
    public final boolean equals(@NullableDecl final Object o) {
        // Equal only to another PresentOptional whose value is equal.
        return o instanceof PresentOptional && this.value.equals(((PresentOptional)o).value);
    }

    @Override
    public final int hashCode() {
        // Value's hash offset by a fixed constant.
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.value);
        // 13 reserves room for Optional.of( (12 characters) and the closing parenthesis.
        return StringHelper.appendWithIdx(new StringBuilder(value.length() + 13), "Optional.of(", value, ")");
    }

    /**
     * Public constructor for PresentOptional.
     */
    public PresentOptional(final T value) {
        this.value = value;
    }
}
