/*
 * Provides the Gson for backend JSON. get creates a new Gson on each call and registers
 * PolymorphDeserializer for push notification settings. With no module, it throws
 * NullPointerException through throw null.
 */
package app.di2;

import at.melnemex.mbanking.services.backend.PolymorphDeserializer;
import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory implements Provider {
    public final BackendUrlInterceptors module;

    public GsonFactory(BackendUrlInterceptors module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        BackendUrlInterceptors backendUrlInterceptors = this.module;
        if (backendUrlInterceptors != null) {
            // The builder registers the polymorphic deserializer for push notification settings;
            // everything else keeps Gson's defaults.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(AbstractPushNotificationSetting.class, new PolymorphDeserializer<>())
                    .create();
            // OkHttpClientFactory and BackendInterfaceFactory each take Gson from a provider, and
            // since every call makes a new one, they can hold different instances.
            Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
