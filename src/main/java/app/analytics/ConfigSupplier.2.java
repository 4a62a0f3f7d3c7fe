package app.analytics;

import app.common.Preconditions;

public final class ConfigSupplier implements Supplier<ConfigSupplierValue> {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();
    public final Supplier<ConfigSupplierValue> delegate = Preconditions.memoize(new SupplierAdapter(new DefaultConfigValue()));

    public static boolean ensureInitialized() {
        INSTANCE.get().getFlag();
        return true;
    }

    @Override
    public final ConfigSupplierValue get() {
        return delegate.get();
    }
}
