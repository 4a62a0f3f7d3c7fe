/*
 * Single-method source of values, used as the delegate type for memoization.
 */
package app.analytics;

public interface Supplier<T> {
    T get();
}
