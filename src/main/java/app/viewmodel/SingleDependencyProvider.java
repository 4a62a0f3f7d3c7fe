/*
 * Injection provider that builds a new ImprintFeedbackViewModel on each get() from the content
 * repository supplied by its single provider.
 */
package app.viewmodel;

import javax.inject.Provider;

import app.content.ContentRepository;

public final class SingleDependencyProvider implements Provider {
  public final Provider<ContentRepository> sourceProvider;

  public SingleDependencyProvider(Provider<ContentRepository> provider) {
    sourceProvider = provider;
  }

  @Override
  public Object get() {
    Provider<ContentRepository> provider = sourceProvider;
    return new ImprintFeedbackViewModel(provider.get());
  }
}
