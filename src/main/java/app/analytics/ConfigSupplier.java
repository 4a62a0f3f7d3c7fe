package app.analytics;

import common.Preconditions;

public final class ConfigSupplier implements Supplier {

  public static final ConfigSupplier INSTANCE = new ConfigSupplier();
  public final Supplier<ConfigValue> supplier;

  public ConfigSupplier() {
    this.supplier = Preconditions.memoize(new SupplierAdapter<>(new ConfigFactory()));
  }

  @Override
  public final Object get() {
    return (ConfigValue) this.supplier.get();
  }

}
