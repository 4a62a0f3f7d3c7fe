/*
 * Builds WebSocketServiceImpl instances from three providers: the socket URL, the banking service
 * and Gson. get and provideInstance read each provider at call time and construct a new service.
 * create only wraps the providers, while newWebSocketServiceImpl takes values that are already
 * resolved.
 */
package at.melnemex.mbanking.services.backend;

import javax.inject.Provider;

import app.repository.BankingService;

import com.google.gson.Gson;

public final class WebSocketServiceImpl_Factory implements Provider<WebSocketServiceImpl> {
  public final javax.inject.Provider<String> webSocketUrlProvider;

  public final javax.inject.Provider<BankingService> bankingSessionServiceProvider;

  public final javax.inject.Provider<Gson> gsonProvider;

  public WebSocketServiceImpl_Factory(
      javax.inject.Provider<String> webSocketUrlProvider,
      javax.inject.Provider<BankingService> bankingSessionServiceProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.webSocketUrlProvider = webSocketUrlProvider;
    this.bankingSessionServiceProvider = bankingSessionServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebSocketServiceImpl get() {
    // Each call returns a distinct service with its own listener list and socket field, so code
    // that must share one connection needs to hold the same instance.
    return provideInstance(webSocketUrlProvider, bankingSessionServiceProvider, gsonProvider);
  }

  public static WebSocketServiceImpl_Factory create(
      javax.inject.Provider<String> webSocketUrlProvider,
      javax.inject.Provider<BankingService> bankingSessionServiceProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new WebSocketServiceImpl_Factory(webSocketUrlProvider, bankingSessionServiceProvider, gsonProvider);
  }

  public static WebSocketServiceImpl provideInstance(
      javax.inject.Provider<String> webSocketUrlProvider,
      javax.inject.Provider<BankingService> bankingSessionServiceProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // The providers are read in constructor-argument order: URL, banking service, Gson.
    return new WebSocketServiceImpl(webSocketUrlProvider.get(), bankingSessionServiceProvider.get(), gsonProvider.get());
  }

  public static WebSocketServiceImpl newWebSocketServiceImpl(String webSocketUrl,
      BankingService bankingSessionService, Gson gson) {
    return new WebSocketServiceImpl(webSocketUrl, bankingSessionService, gson);
  }
}
