/*
 * Fills the dependency fields of a BackendServiceImpl that already exists, using direct field
 * assignment. injectMembers takes one value from each of the five providers and passes it to the
 * matching static setter. BackendServiceImpl_Factory calls the same setters, so both paths fill
 * the same fields in the same order.
 */
package at.melnemex.mbanking.services.backend;

import android.content.Context;

import at.melnemex.mbanking.services.backend.model.BackendInterface;

import app.mapping.AccountMapper;
import app.mapping.OrderRecipientMapper;

import app.core2.SettingsStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BackendServiceImpl_MembersInjector implements MembersInjector<BackendServiceImpl> {
  public final Provider<AccountMapper> accountMapperProvider;

  public final Provider<BackendInterface> backendInterfaceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SettingsStore> globalSettingsProvider;

  public final Provider<OrderRecipientMapper> orderRecipientMapperProvider;

  public BackendServiceImpl_MembersInjector(Provider<AccountMapper> accountMapperProvider,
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
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<BackendServiceImpl> create(
      Provider<AccountMapper> accountMapperProvider,
      Provider<BackendInterface> backendInterfaceProvider, Provider<Context> contextProvider,
      Provider<SettingsStore> globalSettingsProvider,
      Provider<OrderRecipientMapper> orderRecipientMapperProvider) {
    return new BackendServiceImpl_MembersInjector(accountMapperProvider, backendInterfaceProvider, contextProvider, globalSettingsProvider, orderRecipientMapperProvider);
  }

  /**
   * Calling this again fetches fresh provider values and overwrites fields set earlier.
   */
  @Override
  public void injectMembers(BackendServiceImpl instance) {
    // Provider calls happen in this order, so if one throws part-way, the earlier fields stay set
    // and the later ones stay untouched.
    injectAccountMapper(instance, accountMapperProvider.get());
    injectBackendInterface(instance, backendInterfaceProvider.get());
    injectContext(instance, contextProvider.get());
    injectGlobalSettings(instance, globalSettingsProvider.get());
    injectOrderRecipientMapper(instance, orderRecipientMapperProvider.get());
  }

  /**
   * Each setter writes its field directly, so the fields must be accessible from this package, and
   * no null check is made.
   */
  public static void injectAccountMapper(BackendServiceImpl instance, AccountMapper accountMapper) {
    instance.accountMapper = accountMapper;
  }

  public static void injectBackendInterface(BackendServiceImpl instance,
      BackendInterface backendInterface) {
    instance.backendInterface = backendInterface;
  }

  public static void injectContext(BackendServiceImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectGlobalSettings(BackendServiceImpl instance,
      SettingsStore globalSettings) {
    instance.globalSettings = globalSettings;
  }

  public static void injectOrderRecipientMapper(BackendServiceImpl instance,
      OrderRecipientMapper orderRecipientMapper) {
    instance.orderRecipientMapper = orderRecipientMapper;
  }
}
