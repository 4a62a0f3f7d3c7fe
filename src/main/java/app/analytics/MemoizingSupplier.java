/*
 * Wraps a Supplier so the delegate is asked once and its result, even null, is returned on every
 * later call while the object stays in memory.
 */
package app.analytics;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import app.util.StringHelper;

public final class MemoizingSupplier<T> implements Serializable, Supplier {
    public final Supplier<T> delegate;
    /**
     * This is written after value, so a thread that reads true through this volatile also sees the
     * stored value; because it is transient, a deserialized copy starts unset and asks the
     * delegate again.
     */
    public transient volatile boolean initialized;
    @NullableDecl
    public transient T value;
    public MemoizingSupplier(Supplier<T> delegate) {
        if (delegate == null) {
            // A null delegate is rejected at once with a NullPointerException.
            throw null;
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final T get() {
        // Double-checked locking so the delegate is queried only once.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    T value = this.delegate.get();
                    this.value = value;
                    initialized = true;
                    return value;
                }
            }
        }

        return value;
    }

    @Override
    public final String toString() {
        Object delegate;
        if (initialized) {
            String returned = String.valueOf(value);
            // The added capacities, 25 here and 19 below, equal the lengths of the fixed text
            // placed around the value.
            delegate = StringHelper.appendWithIdx(new StringBuilder(returned.length() + 25), "<supplier that returned ", returned, ">");
        } else {
            delegate = this.delegate;
        }

        String description = String.valueOf(delegate);
        return StringHelper.appendWithIdx(new StringBuilder(description.length() + 19), "Suppliers.memoize(", description, ")");
    }
}
