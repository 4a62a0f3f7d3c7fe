/*
 * Singleton supplier of ConfigSupplierValue. It wraps DefaultConfigValue in an adapter, passes
 * that through Preconditions.memoize, and has get delegate to the result.
 */
package app.analytics;

import app.common.Preconditions;

public final class ConfigSupplier implements Supplier<ConfigSupplierValue> {

    public static final ConfigSupplier INSTANCE = new ConfigSupplier();
    public final Supplier<ConfigSupplierValue> supplier;

    public ConfigSupplier() {
        this.supplier = Preconditions.memoize(new SupplierAdapter<>(new DefaultConfigValue()));
    }

    /**
     * Makes the supplied value be obtained and reads its flag, discarding the result; it always
     * returns true.
     */
    public static boolean ensureInitialized() {
        INSTANCE.get().getFlag();
        return true;
    }

    @Override
    public final ConfigSupplierValue get() {
        return supplier.get();
    }
}
