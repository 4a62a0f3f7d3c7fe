package app.di2;

import javax.inject.Provider;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import dagger.internal.Preconditions;

public final class DefaultInstanceFactory implements Provider {
    public final AppModule module;

    public DefaultInstanceFactory(AppModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        // Each call creates a new LogConfigurator. A null module ends in throw null, which throws
        // NullPointerException.
        AppModule appModule = this.module;
        if (appModule != null) {
            LogConfigurator logConfigurator = new LogConfigurator();
            Preconditions.checkNotNull(logConfigurator, "Cannot return null from a non-@Nullable @Provides method");
            return logConfigurator;
        }
        throw null;
    }
}
