/*
 * Supplies Config by wrapping a new ConfigSource in a SupplierAdapter passed through
 * Preconditions.memoize; get casts the wrapped supplier's result to Config, and INSTANCE is a
 * shared instance.
 */
package app.analytics;

import app.common.Preconditions;

/**
 * Factory for lazy loading.
 */
public final class LazyFactory implements Supplier<Config> {
    public static final LazyFactory INSTANCE = new LazyFactory();
    public final Supplier<Config> supplier;

    @Override
    public final Config get() {
        return (Config)this.supplier.get();
    }

    public LazyFactory() {
        final ConfigSource delegate = new ConfigSource();
        this.supplier = Preconditions.memoize(new SupplierAdapter<>(delegate));
    }
}
