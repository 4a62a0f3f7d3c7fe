/*
 * Builds the Retrofit implementation of BackendInterface for the backend of the current banking
 * environment. get takes Gson, the OkHttpClient and the DisposerService from their providers,
 * derives the base URL, and adds RxJava2 call adaption and Gson conversion on top of that client.
 * Each call builds a new Retrofit instance.
 */
package app.di2;

import android.content.Context;

import at.melnemex.mbanking.services.backend.model.BackendInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;

import banking.environment.DisposerService;

import org.apache.commons.lang3.StringUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BackendInterfaceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Gson> gsonProvider;
    public final BackendUrlInterceptors module;
    public final Provider<DisposerService> urlProvider;

    public BackendInterfaceFactory(BackendUrlInterceptors module2, Provider<Gson> gson2, Provider<OkHttpClient> client2, Provider<Context> context2, Provider<DisposerService> url2) {
        this.module = module2;
        this.gsonProvider = gson2;
        this.clientProvider = client2;
        this.contextProvider = context2;
        this.urlProvider = url2;
    }

    @Override
    public Object get() {
        // All four providers are asked for their values before the module is checked, so they are
        // created even when get then throws NullPointerException through throw null.
        BackendUrlInterceptors instance = this.module;
        Gson gson = this.gsonProvider.get();
        OkHttpClient okHttpClient = this.clientProvider.get();
        Context context = this.contextProvider.get();
        DisposerService url = this.urlProvider.get();
        if (instance != null) {
            // A trailing international-services is cut from the environment's backend URL, and a
            // URL without that ending is used unchanged; Retrofit rejects a base URL whose path
            // does not end in a slash.
            BackendInterface backendInterface = new Retrofit.Builder().baseUrl(StringUtils.removeEnd(url.getBackendUrl(url.getBankingEnvironment()), "international-services")).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).callFactory(okHttpClient).build().create(BackendInterface.class);
            Preconditions.checkNotNull(backendInterface, "Cannot return null from a non-@Nullable @Provides method");
            return backendInterface;
        }
        throw null;
    }
}
