/*
 * Builds the app-wide objects that ActivityComponent reaches through AppComponent3. The
 * constructor wires providers in dependency order and wraps the Context, Gson, SessionState,
 * OkHttpClient, BackendInterface, TokenSession, LogConfigurator and content repository providers
 * in DoubleCheck, so each is created once on first get() and then shared. Getters not backed by
 * those providers build new objects on every call: createBackendServiceImpl and createRemoteClient
 * assemble a new BackendServiceImpl and BankingDataRepository each time, and getGlobalSettings a
 * new SettingsStore. Repositories made this way differ in identity but share the single
 * SessionState and BackendInterface.
 */
package app.di;

import android.app.DownloadManager;
import android.content.Context;

import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.BackendServiceImpl;
import at.melnemex.mbanking.services.backend.BackendServiceImpl_Factory;
import at.melnemex.mbanking.services.backend.BackendServiceImpl_MembersInjector;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.WebSocketServiceImpl;
import at.melnemex.mbanking.services.backend.model.BackendInterface;

import app.adapters.SettlementAccountAdapter;

import app.clock.ClockSource;
import app.auth.AuthenticatorImpl;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import app.content.BackendContentRepository;
import app.content.ContentRepository;
import app.content.ContentRepositoryProvider;

import app.credentials.CredentialStore;

import app.di2.AppComponentModule;
import app.di2.AppModule;
import app.di2.ApplicationFactory;
import app.di2.BackendInterfaceFactory;
import app.di2.BackendUrlInterceptors;
import app.di2.ServiceModule;
import app.di2.DefaultInstanceFactory;
import app.di2.EmptyInstanceFactory;
import app.di2.GsonFactory;
import app.di2.OkHttpClientFactory;
import app.di2.ProviderFactory;
import app.di2.SdkHostFactory;
import app.di2.SharedPreferencesFactory;
import app.di2.SingletonProviderFactory;

import app.preferences.PreferenceStore;
import app.dialog.DialogManagerImpl;

import app.download.FileSaver;
import app.download.PdfDownloader;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import javax.inject.Provider;

import com.google.gson.Gson;

import app.mapping.AccountMapperImpl;
import app.mapping.AccountMapperProvider;
import app.mapping.DepotInformationFactory;
import app.mapping.DepotInformationMapper;
import app.mapping.MapperFactory;
import app.mapping.OrderRecipientMapper;

import accounts.AccountFinder;
import app.accounts.AccountSelector;
import app.parsing.JsonParser;
import app.parsing.TimeProviderImpl;

import app.repository.BankingDataRepository;
import app.repository.BankingService;
import app.repository.SessionState;

import com.scottyab.rootbeer.RootBeer;

import app.tan.TanInputForm;

import token.TokenSession;

import app.userdata.RequestBuilder;
import app.userdata.UserDataStore;

import app.viewmodel.PushNotificationSettingsViewModel2;

import app.core2.SettingsStore;
import app.core2.SettingsStoreProvider;

import banking.environment.DisposerService;
import banking.environment.DisposerServiceImpl;
import banking.environment.PushModule;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent3 {
    /**
     * Memoized through DoubleCheck; getApplicationContext and most of the builders below read the
     * Context from here.
     */
    public Provider<Context> contextProvider;
    /**
     * A plain factory, not memoized. SettingsStoreProvider takes it as an input.
     */
    public SharedPreferencesFactory deviceModule;
    public SettingsStoreProvider storageModule;
    public ProviderFactory networkModule;
    public PushModule pushModule;
    public BackendUrlInterceptors dataModule;
    /**
     * Holds the shared Gson. WebSocketServiceImpl and the HTTP client and backend interface
     * factories all use this one provider.
     */
    public Provider<Gson> sessionProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<BackendInterface> backendInterfaceProvider;
    public AppModule appModule;
    /**
     * TokenSession singleton returned by getTokenSession.
     */
    public Provider<TokenSession> notificationServiceProvider;
    /**
     * LogConfigurator singleton, returned by getLogConfigurator and set on the app in injectApp.
     */
    public Provider<LogConfigurator> encryptionProvider;
    /**
     * SessionState singleton, shared by every repository that createRemoteClient builds.
     */
    public Provider<SessionState> repositoryProvider;
    /**
     * Not wrapped in DoubleCheck; it feeds only the content repository provider.
     */
    public BackendServiceImpl_Factory backendServiceImplFactory;
    public Provider<BackendContentRepository> cacheStoreProvider;

    public AppComponentImpl(AppComponentImpl.Builder builder) {
        // DoubleCheck.provider makes the first get() create the value under a lock, and later
        // calls return that same value. These first three take only builder modules, so they can
        // come first.
        this.contextProvider = DoubleCheck.provider(new ApplicationFactory(builder.appModule));
        this.sessionProvider = DoubleCheck.provider(new GsonFactory(builder.storageModule));
        this.repositoryProvider = DoubleCheck.provider(new EmptyInstanceFactory(builder.cacheModule));
        // From here the order matters: each object takes ones built just above it, so a line moved
        // above its inputs would pass a still-null field.
        this.deviceModule = new SharedPreferencesFactory(builder.appModule);
        this.storageModule = new SettingsStoreProvider(this.deviceModule, this.contextProvider);
        this.networkModule = new ProviderFactory(builder.appModule, this.storageModule);
        this.pushModule = new PushModule(this.contextProvider, this.networkModule);
        // Needs pushModule from the line above, as well as the Gson and SessionState providers.
        this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(builder.storageModule, this.contextProvider, this.sessionProvider, this.repositoryProvider, this.pushModule));
        this.backendInterfaceProvider = DoubleCheck.provider(new BackendInterfaceFactory(builder.storageModule, this.sessionProvider, this.okHttpClientProvider, this.contextProvider, this.pushModule));
        // Kept for the getters that read the application object and shared preferences directly.
        this.appModule = builder.appModule;
        DoubleCheck.provider(new SingletonProviderFactory(builder.sessionModule));
        this.notificationServiceProvider = DoubleCheck.provider(new SdkHostFactory(builder.sessionModule, this.contextProvider, this.networkModule));
        this.encryptionProvider = DoubleCheck.provider(new DefaultInstanceFactory(builder.appModule));
        // The static singletons AccountMapperProvider.INSTANCE and MapperFactory.INSTANCE go in
        // alongside the backend interface, context and settings providers.
        this.backendServiceImplFactory = BackendServiceImpl_Factory.create(AccountMapperProvider.INSTANCE, this.backendInterfaceProvider, this.contextProvider, this.storageModule, MapperFactory.INSTANCE);
        // The content repository is memoized, so getContentRepository always returns one instance
        // over this wiring.
        this.cacheStoreProvider = DoubleCheck.provider(new ContentRepositoryProvider((Provider) this.backendServiceImplFactory, this.repositoryProvider, this.contextProvider));
        // The same object the builder supplied as storageModule, which was also given to the Gson,
        // HTTP client and backend interface factories.
        this.dataModule = builder.storageModule;
    }

    @Override
    public SessionState getSessionState() {
        // Always the memoized instance.
        return this.repositoryProvider.get();
    }

    @Override
    public UserDataStore getUserDataStore() {
        // A new RequestBuilder per call over the app's shared preferences.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.preferences = SharedPreferencesFactory.provideSharedPreferences(this.appModule);
        Context context = this.contextProvider.get();
        return requestBuilder;
    }

    @Override
    public void injectFragment(TanInputForm fragment) {
        // The form gets a repository of its own.
        fragment.model = this.createRemoteClient();
    }

    @Override
    public void injectActivityHelper(SettlementAccountAdapter adapter) {
        adapter.accountLookup = new JsonParser();
    }

    @Override
    public ClockSource getClockSource() {
        // Each call wraps a brand-new repository, so two ClockSources never share one.
        return new AuthenticatorImpl(this.createRemoteClient());
    }

    @Override
    public AccountSelector getAccountSelector() {
        // A new TimeProviderImpl per call.
        return new TimeProviderImpl();
    }

    @Override
    public TokenSession getTokenSession() {
        return this.notificationServiceProvider.get();
    }

    @Override
    public WebSocketService getWebSocketService() {
        Object log = WebSocketServiceImpl.log;
        Context context = this.contextProvider.get();
        Context applicationContext = this.contextProvider.get();
        CredentialStore globalSettings = this.getGlobalSettings();
        // A short-lived DisposerServiceImpl resolves the banking environment and maps it to the
        // socket URL. A null URL throws before the service is built.
        DisposerServiceImpl environmentService = new DisposerServiceImpl(applicationContext, globalSettings);
        String url = environmentService.getBackendWsUrl(environmentService.getBankingEnvironment());
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
        BankingDataRepository repository = this.createRemoteClient();
        Gson session = this.sessionProvider.get();
        // New per call, with a fresh repository and the shared Gson.
        return new WebSocketServiceImpl(url, repository, session);
    }

    @Override
    public FileSaver getDownloadHelper() {
        PdfDownloader downloader = new PdfDownloader();
        downloader.context = this.contextProvider.get();
        // "download" is the Context.DOWNLOAD_SERVICE name. getSystemService returns null when no
        // such service exists, and the check below turns that into a NullPointerException.
        DownloadManager downloadManager = (DownloadManager) this.appModule.app.getSystemService("download");
        Preconditions.checkNotNull(downloadManager, "Cannot return null from a non-@Nullable @Provides method");
        downloader.downloadManager = downloadManager;
        this.createBackendServiceImpl();
        OkHttpClient client = this.okHttpClientProvider.get();
        return downloader;
    }

    @Override
    public Context getApplicationContext() {
        return this.contextProvider.get();
    }

    @Override
    public void injectService(PushNotificationSettingsViewModel2 viewModel) {
        // Sets a fresh repository and the shared Context. The JsonParser assigned as
        // settingsRepository is also what getAccountFinder returns.
        viewModel.repository = this.createRemoteClient();
        viewModel.context = this.contextProvider.get();
        this.getGlobalSettings();
        viewModel.settingsRepository = new JsonParser();
    }

    @Override
    public DepotInformationFactory getDepotInformationFactory() {
        // New per call, each with its own JsonParser.
        return new DepotInformationMapper(new JsonParser());
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        // Built on each call from the Context, a new SettingsStore and a new repository.
        return new DialogManagerImpl(this.contextProvider.get(), this.getGlobalSettings(), this.createRemoteClient());
    }

    @Override
    public CredentialStore getGlobalSettings() {
        // A new SettingsStore per call, but every instance reads the one shared preference source
        // from appModule.
        SettingsStore settingsStore = new SettingsStore(SharedPreferencesFactory.provideSharedPreferences(this.appModule), this.contextProvider.get());
        Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable @Provides method");
        return settingsStore;
    }

    @Override
    public LogConfigurator getLogConfigurator() {
        return this.encryptionProvider.get();
    }

    @Override
    public RootBeer getRootBeer() {
        // A new RootBeer per call over the application object.
        RootBeer rootDetector = new RootBeer(this.appModule.app);
        Preconditions.checkNotNull(rootDetector, "Cannot return null from a non-@Nullable @Provides method");
        return rootDetector;
    }

    @Override
    public BankingDataRepository getBankingDataRepository() {
        // Same as createRemoteClient, so each caller gets a distinct repository.
        return this.createRemoteClient();
    }

    @Override
    public void injectApp(MelneMexApp app) {
        // Fields are set in the order repository, settings, log configuration. Only the last one
        // is a shared instance.
        app.sessionManager = this.createRemoteClient();
        app.loginState = this.getGlobalSettings();
        app.logConfig = this.encryptionProvider.get();
    }

    public final BackendServiceImpl createBackendServiceImpl() {
        // Created empty, then filled field by field through the members injector: a fresh
        // AccountMapperImpl, the shared BackendInterface, the Context, a new SettingsStore and a
        // fresh OrderRecipientMapper.
        BackendServiceImpl backendServiceImpl = BackendServiceImpl_Factory.newBackendServiceImpl();
        BackendServiceImpl_MembersInjector.injectAccountMapper(backendServiceImpl, new AccountMapperImpl());
        BackendServiceImpl_MembersInjector.injectBackendInterface(backendServiceImpl, this.backendInterfaceProvider.get());
        BackendServiceImpl_MembersInjector.injectContext(backendServiceImpl, this.contextProvider.get());
        BackendServiceImpl_MembersInjector.injectGlobalSettings(backendServiceImpl, new SettingsStore(SharedPreferencesFactory.provideSharedPreferences(this.appModule), this.contextProvider.get()));
        BackendServiceImpl_MembersInjector.injectOrderRecipientMapper(backendServiceImpl, new OrderRecipientMapper());
        return backendServiceImpl;
    }

    public final BankingDataRepository createRemoteClient() {
        // Two separate JsonParser instances are created, one as the AccountFinder and one inside
        // the DepotInformationMapper. Among the direct arguments only the SessionState is shared
        // between calls.
        return new BankingDataRepository(new JsonParser(), this.createBackendServiceImpl(), this.repositoryProvider.get(), new DepotInformationMapper(new JsonParser()));
    }

    @Override
    public AccountFinder getAccountFinder() {
        // A new JsonParser per call.
        return new JsonParser();
    }

    @Override
    public BackendService getBackendService() {
        return this.createBackendServiceImpl();
    }

    @Override
    public DisposerService getDisposerService() {
        // New per call over the shared Context and a new SettingsStore.
        return new DisposerServiceImpl(this.contextProvider.get(), this.getGlobalSettings());
    }

    @Override
    public ContentRepository getContentRepository() {
        // The memoized content repository, the same instance on every call.
        return this.cacheStoreProvider.get();
    }

    /**
     * The constructor reads all four fields, so each should be set before new
     * AppComponentImpl(builder) runs.
     */
    public static final class Builder {
        public ServiceModule sessionModule;
        public AppComponentModule cacheModule;
        public BackendUrlInterceptors storageModule;
        public AppModule appModule;

        public Builder() {
        }
    }
}
