/*
 * Base for components that are initialized once. Construction counts the component on the shared
 * context holder, and initialize() rejects a second call. When onInitialize() returns false,
 * initialize() sets the flag and bumps the holder's atomic initialized count.
 */
package app.measurement.service;

public abstract class InitializableComponent extends BaseComponent {
  public boolean initialized;

  public InitializableComponent(AppContextHolder context) {
    super(context);
    contextHolder.componentCount++;
  }

  public final void checkInitialized() {
    if (!initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public final void initialize() {
    if (initialized) {
      throw new IllegalStateException("Can't initialize twice");
    } else if (!onInitialize()) {
      contextHolder.initializedCount.incrementAndGet();
      initialized = true;
    }
  }

  public abstract boolean onInitialize();

  public void onStop() {
  }
}
