/*
 * Builds BackendServiceImpl objects for dependency injection. Each get() creates a new object with
 * the no-argument constructor, then sets its five dependencies through the static setters of
 * BackendServiceImpl_MembersInjector. Each Provider's get() runs once per built instance, so
 * whether dependencies are shared depends on those providers.
 */
package at.melnemex.mbanking.services.backend;

import android.content.Context;

import at.melnemex.mbanking.services.backend.model.BackendInterface;

import app.mapping.AccountMapper;
import app.mapping.OrderRecipientMapper;

import app.core2.SettingsStore;

import javax.inject.Provider;

public final class BackendServiceImpl_Factory implements Provider<BackendServiceImpl> {
  public final Provider<AccountMapper> accountMapperProvider;

  public final Provider<BackendInterface> backendInterfaceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SettingsStore> globalSettingsProvider;

  public final Provider<OrderRecipientMapper> orderRecipientMapperProvider;

  public BackendServiceImpl_Factory(Provider<AccountMapper> accountMapperProvider,
      Provider<BackendInterface> backendInterfaceProvider, Provider<Context> contextProvider,
      Provider<SettingsStore> globalSettingsProvider,
      Provider<OrderRecipientMapper> orderRecipientMapperProvider) {
    this.accountMapperProvider = accountMapperProvider;
    this.backendInterfaceProvider = backendInterfaceProvider;
    this.contextProvider = contextProvider;
    this.globalSettingsProvider = globalSettingsProvider;
    this.orderRecipientMapperProvider = orderRecipientMapperProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so every call yields a fresh
   * BackendServiceImpl.
   */
  @Override
  public BackendServiceImpl get() {
    return provideInstance(accountMapperProvider, backendInterfaceProvider, contextProvider,
        globalSettingsProvider, orderRecipientMapperProvider);
  }

  /**
   * Static counterpart of the constructor; it only stores the providers and calls none of them.
   */
  public static BackendServiceImpl_Factory create(Provider<AccountMapper> accountMapperProvider,
      Provider<BackendInterface> backendInterfaceProvider, Provider<Context> contextProvider,
      Provider<SettingsStore> globalSettingsProvider,
      Provider<OrderRecipientMapper> orderRecipientMapperProvider) {
    return new BackendServiceImpl_Factory(accountMapperProvider, backendInterfaceProvider, contextProvider, globalSettingsProvider, orderRecipientMapperProvider);
  }

  /**
   * Returns an instance with all five dependency fields unset.
   */
  public static BackendServiceImpl newBackendServiceImpl() {
    return new BackendServiceImpl();
  }

  public static BackendServiceImpl provideInstance(Provider<AccountMapper> accountMapperProvider,
      Provider<BackendInterface> backendInterfaceProvider, Provider<Context> contextProvider,
      Provider<SettingsStore> globalSettingsProvider,
      Provider<OrderRecipientMapper> orderRecipientMapperProvider) {
    // Fields are assigned only after construction, so the constructor itself cannot rely on any of
    // them.
    BackendServiceImpl instance = new BackendServiceImpl();
    BackendServiceImpl_MembersInjector.injectAccountMapper(instance, accountMapperProvider.get());
    BackendServiceImpl_MembersInjector.injectBackendInterface(instance, backendInterfaceProvider.get());
    BackendServiceImpl_MembersInjector.injectContext(instance, contextProvider.get());
    BackendServiceImpl_MembersInjector.injectGlobalSettings(instance, globalSettingsProvider.get());
    // Injection runs in the order account mapper, backend interface, context, settings, order
    // recipient mapper, and each provider value is assigned as returned, even null.
    BackendServiceImpl_MembersInjector.injectOrderRecipientMapper(instance, orderRecipientMapperProvider.get());
    return instance;
  }
}
