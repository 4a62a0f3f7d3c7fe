package app.common;

import android.os.StrictMode;

import java.util.concurrent.Callable;

import app.analytics.MemoizingSupplier;
import app.analytics.Supplier;

/**
 * Small helpers of the flag and settings loaders: a supplier that computes its value once, and
 * calls of a Callable without checked exceptions or with disk reads allowed.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** The delegate is asked once, on the first get; later gets return that value. */
    @SuppressWarnings("unchecked")
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        // A supplier that already memoizes comes back as is, so memoizing twice adds no second
        // layer.
        if (delegate instanceof MemoizingSupplier) {
            return delegate;
        }
        return (Supplier<T>) new MemoizingSupplier<>(delegate);
    }

    /** Runs the callable; a checked exception comes back as an IllegalStateException. */
    public static <T> T callUnchecked(Callable<T> callable) {
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the callable with disk reads allowed on this thread (reading preferences). */
    public static <T> T runCallable(Callable<T> callable) throws Exception {
        // allowThreadDiskReads returns the previous policy, and the finally restores it even when
        // the callable throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
