/*
 * Singleton supplier of ContainedFlags. ContainedFlagsFactory is wrapped in an adapter and passed
 * through Preconditions.memoize, and get delegates to the resulting supplier.
 */
package app.analytics;

import app.common.Preconditions;

public final class ContainedFlagsSupplier implements Supplier<ContainedFlags> {
    public static final ContainedFlagsSupplier INSTANCE = new ContainedFlagsSupplier();

    public final Supplier<ContainedFlags> supplier;

    public ContainedFlagsSupplier() {
        this.supplier = Preconditions.memoize(new SupplierAdapter<>(new ContainedFlagsFactory()));
    }

    @Override
    public final ContainedFlags get() {
        return this.supplier.get();
    }

}
