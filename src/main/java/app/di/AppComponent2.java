/*
 * Turns one DaggerComponent dependency into a table of view-model factories, keyed by view-model
 * class. The Builder must be given that dependency before build(). The constructor then wraps each
 * needed dependency accessor in a small Provider adapter, creating each adapter before any factory
 * that takes it, so all factories share the same adapter instances. providerMap() maps 38
 * view-model classes to those factories and wraps the map in a ViewModelFactory, while
 * bankingService() reads the dependency directly. Each adapter rejects a null result with a
 * NullPointerException instead of passing it on.
 */
package app.di;

import android.content.Context;

import at.melnemex.mbanking.services.backend.WebSocketService;

import java.util.Map;

import app.adapters.OrderRecipientAdapterFactory;
import app.adapters.AuthorizationDeviceAdapterFactory;
import app.adapters.AuthorizationDeviceListAdapter;
import app.adapters.OrderRecipientAdapter;

import app.content.ContentRepository;

import app.repository.BankingService;

import app.transfer.SepaTransferViewModel;

import app.token.ui.TokenViewModel;
import app.token.ui.TokenViewModelFactory;

import token.TokenSession;

import app.viewmodel.AccountGroupsViewModel;
import app.viewmodel.AccountTurnoverPushViewModel;
import app.viewmodel.AccountViewModelFactory;
import app.viewmodel.AffirmationViewModel;
import app.viewmodel.AffirmationViewModelFactory;
import app.viewmodel.AuthorizationDeviceDetailViewModel;
import app.viewmodel.AuthorizationDeviceDetailViewModelFactory;
import app.viewmodel.AuthorizationDeviceListViewModel;
import app.viewmodel.AuthorizationDeviceViewModel;
import app.viewmodel.PrivaTraOnboardingViewModel;
import app.viewmodel.PrivatraOnboardingViewModel;
import app.viewmodel.BankingServiceFactory;
import app.viewmodel.ContactDataViewModel;
import app.viewmodel.ContextRepositoryFactory;
import app.viewmodel.ContextServiceFactory;
import app.viewmodel.ConverterExchangeRateViewModel;
import app.viewmodel.ConverterExchangeRateViewModelFactory;
import app.viewmodel.DeviceListViewModel;
import app.viewmodel.ElectronicCashLimitViewModel;
import app.viewmodel.ElectronicCashLimitViewModelFactory;
import app.viewmodel.EmptyViewModel;
import app.viewmodel.EmptyViewModelProvider;
import app.viewmodel.EBoxListViewModel;
import app.viewmodel.EBoxMessageListViewModel;
import app.viewmodel.EBoxMessageListViewModelFactory;
import app.viewmodel.EBoxPushNotificationViewModelImpl;
import app.viewmodel.EboxAgreementViewModel;
import app.viewmodel.EboxAgreementViewModelFactory;
import app.viewmodel.EboxMessageDetailViewModel;
import app.viewmodel.EboxMessageDetailViewModelFactory;
import app.viewmodel.GeoControlEditViewModel;
import app.viewmodel.GeoControlEditViewModelFactory;
import app.viewmodel.HomeViewModel;
import app.viewmodel.ImprintFeedbackViewModel;
import app.viewmodel.LimitEditViewModel2;
import app.viewmodel.LimitEditViewModelFactory;
import app.viewmodel.LimitEditViewModelImpl;
import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.OnboardingViewModelFactory;
import app.viewmodel.OrderRecipientListViewModel;
import app.viewmodel.OrderRecipientViewModel;
import app.viewmodel.OrderRecipientViewModelFactory;
import app.viewmodel.PushNotificationSettingsViewModel;
import app.viewmodel.PushNotificationSettingsViewModel2;
import app.viewmodel.PushNotificationSettingsViewModel3;
import app.viewmodel.PushNotificationSettingsViewModelFactory;
import app.viewmodel.PushNotificationSettingsViewModelFactory2;
import app.viewmodel.PushWebSocketViewModelFactory;
import app.viewmodel.RefreshViewModel;
import app.viewmodel.RefreshViewModelFactory;
import app.viewmodel.RepositoryProvider;
import app.viewmodel.RepositoryViewModelFactory;
import app.viewmodel.ServiceBundleFactory;
import app.viewmodel.ServiceProviderFactory;
import app.viewmodel.SessionBoundFactory;
import app.viewmodel.SessionDependentFactory;
import app.viewmodel.SingleDependencyProvider;
import app.viewmodel.StatementsViewModel;
import app.viewmodel.StatementsViewModelFactory;
import app.viewmodel.StrongAuthenticationViewModel;
import app.viewmodel.StrongAuthenticationViewModelFactory;
import app.viewmodel.TransactionViewModel;
import app.viewmodel.TransactionViewModelFactory;
import app.viewmodel.TransferOrdersViewModel;
import app.viewmodel.TransferViewModel;
import app.viewmodel.TransferViewModelFactory;
import app.viewmodel.TurnoverPushViewModelFactory;
import app.viewmodel.WebSocketSessionFactory;
import app.viewmodel.WebSocketViewModelFactory;
import app.viewmodel.WebSocketViewModelFactory2;

import app.factory.ViewModelFactory;

import com.scottyab.rootbeer.RootBeer;

import accounts.AccountFinder;
import app.accounts.AccountSelector;

import app.userdata.UserDataStore;

import banking.environment.DisposerService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.preferences.PreferenceStore;

import app.credentials.CredentialStore;

import app.clock.ClockSource;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

/**
 * Component that wires every view-model factory from one DaggerComponent dependency. All providers
 * read from that dependency lazily, on each get(), so nothing is fetched from it while the
 * component is being built.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * These public, non-final fields are set once in the constructor. providerMap() reads the
     * factory fields on every call, so reassigning one after construction changes which factory
     * the next map holds for that class.
     */
    public ClockSourceProvider clockSourceProvider;
    public PreferenceStoreProvider preferenceStoreProvider;
    public LoginViewModelFactory loginFactory;
    public RefreshViewModelFactory refreshFactory;
    public OnboardingViewModelFactory onboardingFactory;
    public OrderRecipientViewModelFactory orderRecipientFactory;
    public RepositoryProvider orderRecipientListFactory;
    public PushNotificationSettingsViewModelFactory2 pushNotificationSettingsFactory2;
    public StrongAuthenticationViewModelFactory strongAuthenticationFactory;
    public WebSocketSessionFactory transferFactory;
    public BankingServiceFactory homeFactory;
    public AccountViewModelFactory transferOrdersFactory;
    public app.transfer.ViewModelFactory sepaTransferFactory;
    public WebSocketViewModelFactory contactDataFactory;
    /**
     * This field initializer runs before the constructor body. DoubleCheck.provider memoizes the
     * wrapped provider: the first get() asks AuthorizationDeviceAdapterFactory.instance for an
     * adapter, and every later get() on this component returns that same adapter.
     */
    public Provider<AuthorizationDeviceListAdapter> authorizationDeviceListAdapterProvider = DoubleCheck.provider(AuthorizationDeviceAdapterFactory.instance);
    /**
     * Assigned at the end of the constructor with the same DoubleCheck wrapping, so each component
     * holds at most one OrderRecipientAdapter.
     */
    public Provider<OrderRecipientAdapter> orderRecipientAdapterProvider;

    public ServiceBundleFactory authModule;

    public TurnoverPushViewModelFactory sessionModule;

    public StatementsViewModelFactory userModule;

    public ContextHolder contextProvider;

    public BankingServiceProvider ctxProvider;

    public AccountFinderProvider baseProvider;

    public WebSocketProvider socketProvider;

    public PushWebSocketViewModelFactory accountModule;

    public PushNotificationSettingsViewModelFactory pageModule;

    public AffirmationViewModelFactory transferModule;

    public AuthorizationDeviceDetailViewModelFactory cardModule;

    public ServiceProviderFactory pushModule;

    public SessionBoundFactory sessionCache;

    public ContextServiceFactory paymentModule;

    public TransactionViewModelFactory notifyModule;

    public TokenSessionProvider ctxResource;

    public CredentialStoreProvider prefsProvider;

    public DisposerServiceProvider clockProvider;

    public TokenViewModelFactory cryptoModule;

    public ContentRepositoryProvider storeProvider;

    public ConverterExchangeRateViewModelFactory contactModule;

    public EboxAgreementViewModelFactory settingsModule;

    public EboxMessageDetailViewModelFactory statementModule;

    public EBoxMessageListViewModelFactory limitModule;

    public ContextRepositoryFactory reportModule;

    public SessionDependentFactory logModule;

    public LimitEditViewModelFactory tokenModule;

    public SingleDependencyProvider listModule;

    public RepositoryViewModelFactory scheduleModule;

    public GeoControlEditViewModelFactory dataModule;

    public WebSocketViewModelFactory2 uiModule;

    public ElectronicCashLimitViewModelFactory mapModule;

    public TransferViewModelFactory formModule;

    /**
     * Only bankingService() reads this field. Every provider adapter was handed its own reference
     * to the same object from the builder.
     */
    public DaggerComponent dependencies;

    public UserDataStoreProvider httpProvider;

    public RootDetectorProvider dbProvider;

    /**
     * Despite the field and class names, this adapter's get() returns the dependency's
     * AccountSelector. The application Context comes from contextProvider, the ContextHolder.
     */
    public ContextProvider deviceProvider;

    /**
     * Only Builder.build() calls this constructor, and only after it has checked that
     * builder.dependencies is non-null. Statement order matters here: every field starts as null.
     * A factory built before an adapter it takes would capture null and fail on first use, not
     * here.
     */
    private AppComponent2(Builder builder) {
        // Three adapters are built first because many of the factories below take some mix of
        // them: the application Context, the BankingService and the AccountFinder.
        contextProvider = new ContextHolder(builder.dependencies);
        ctxProvider = new BankingServiceProvider(builder.dependencies);
        baseProvider = new AccountFinderProvider(builder.dependencies);
        // Factories take their adapters by position, and the orders differ. Here it is (Context,
        // BankingService, AccountFinder), while StatementsViewModelFactory below takes
        // (BankingService, Context). The adapters implement the raw Provider type, so a swapped
        // argument still compiles and only goes wrong at runtime.
        authModule = new ServiceBundleFactory(contextProvider, ctxProvider, baseProvider);
        sessionModule = new TurnoverPushViewModelFactory(contextProvider, ctxProvider, baseProvider);
        userModule = new StatementsViewModelFactory(ctxProvider, contextProvider);
        // socketProvider must exist before accountModule on the next line, which is its first
        // user. It is later shared by the transfer, transaction, e-box agreement, geo-control and
        // strong-authentication factories, among others.
        socketProvider = new WebSocketProvider(builder.dependencies);
        accountModule = new PushWebSocketViewModelFactory(contextProvider, baseProvider, ctxProvider, socketProvider);
        pageModule = new PushNotificationSettingsViewModelFactory(contextProvider, ctxProvider);
        transferModule = new AffirmationViewModelFactory(ctxProvider, baseProvider, socketProvider);
        cardModule = new AuthorizationDeviceDetailViewModelFactory(ctxProvider, contextProvider);
        pushModule = new ServiceProviderFactory(ctxProvider);
        sessionCache = new SessionBoundFactory(ctxProvider);
        paymentModule = new ContextServiceFactory(contextProvider, ctxProvider);
        notifyModule = new TransactionViewModelFactory(ctxProvider, baseProvider, socketProvider);
        // These three adapters are built together because cryptoModule, three lines down, needs
        // all of them. prefsProvider, whose get() returns a CredentialStore, is reused by
        // contactModule, loginFactory, onboardingFactory, pushNotificationSettingsFactory2 and
        // homeFactory.
        ctxResource = new TokenSessionProvider(builder.dependencies);
        prefsProvider = new CredentialStoreProvider(builder.dependencies);
        // clockProvider is a DisposerServiceProvider; its get() yields the dependency's
        // DisposerService, not a clock. ClockSource comes from clockSourceProvider further down.
        clockProvider = new DisposerServiceProvider(builder.dependencies);
        cryptoModule = new TokenViewModelFactory(ctxResource, contextProvider, prefsProvider, clockProvider);
        // The ContentRepository adapter is shared by contactModule, listModule and homeFactory, so
        // it must precede the first of them on the next line.
        storeProvider = new ContentRepositoryProvider(builder.dependencies);
        contactModule = new ConverterExchangeRateViewModelFactory(prefsProvider, storeProvider);
        settingsModule = new EboxAgreementViewModelFactory(ctxProvider, baseProvider, socketProvider);
        statementModule = new EboxMessageDetailViewModelFactory(ctxProvider, contextProvider);
        limitModule = new EBoxMessageListViewModelFactory(ctxProvider, contextProvider);
        reportModule = new ContextRepositoryFactory(contextProvider, ctxProvider);
        logModule = new SessionDependentFactory(ctxProvider);
        tokenModule = new LimitEditViewModelFactory(contextProvider, ctxProvider);
        // listModule takes only the content repository and no other adapter.
        listModule = new SingleDependencyProvider(storeProvider);
        scheduleModule = new RepositoryViewModelFactory(ctxProvider, baseProvider);
        dataModule = new GeoControlEditViewModelFactory(ctxProvider, baseProvider, socketProvider);
        uiModule = new WebSocketViewModelFactory2(ctxProvider, baseProvider, socketProvider);
        mapModule = new ElectronicCashLimitViewModelFactory(ctxProvider);
        formModule = new TransferViewModelFactory(ctxProvider, baseProvider, socketProvider);
        httpProvider = new UserDataStoreProvider(builder.dependencies);
        dbProvider = new RootDetectorProvider(builder.dependencies);
        // loginFactory takes the BankingService, CredentialStore, UserDataStore and RootBeer
        // adapters in that order. httpProvider and dbProvider, created just above, feed no other
        // factory in this class.
        loginFactory = new LoginViewModelFactory(ctxProvider, prefsProvider, httpProvider, dbProvider);
        clockSourceProvider = new ClockSourceProvider(builder.dependencies);
        refreshFactory = new RefreshViewModelFactory(clockSourceProvider, ctxProvider);
        // preferenceStoreProvider is needed by onboardingFactory on the next line and later by
        // homeFactory, so it cannot be created any later than here.
        preferenceStoreProvider = new PreferenceStoreProvider(builder.dependencies);
        onboardingFactory = new OnboardingViewModelFactory(contextProvider, preferenceStoreProvider, prefsProvider, ctxProvider);
        orderRecipientFactory = new OrderRecipientViewModelFactory(contextProvider, ctxProvider);
        orderRecipientListFactory = new RepositoryProvider(ctxProvider);
        pushNotificationSettingsFactory2 = new PushNotificationSettingsViewModelFactory2(ctxProvider, contextProvider, prefsProvider, baseProvider);
        strongAuthenticationFactory = new StrongAuthenticationViewModelFactory(ctxProvider, baseProvider, socketProvider);
        transferFactory = new WebSocketSessionFactory(ctxProvider, baseProvider, socketProvider);
        // homeFactory has the widest set of inputs: BankingService, ContentRepository, Context,
        // CredentialStore and PreferenceStore. All five adapters already exist at this point.
        homeFactory = new BankingServiceFactory(ctxProvider, storeProvider, contextProvider, prefsProvider, preferenceStoreProvider);
        deviceProvider = new ContextProvider(builder.dependencies);
        // deviceProvider, built just above and supplying the AccountSelector, is used only by this
        // factory.
        transferOrdersFactory = new AccountViewModelFactory(ctxProvider, deviceProvider, contextProvider, baseProvider);
        sepaTransferFactory = new app.transfer.ViewModelFactory(contextProvider, ctxProvider, baseProvider);
        contactDataFactory = new WebSocketViewModelFactory(contextProvider, ctxProvider, baseProvider, socketProvider);
        // dependencies is stored after all adapters are built. Nothing in the constructor calls
        // bankingService(), so the late assignment is harmless.
        dependencies = builder.dependencies;
        orderRecipientAdapterProvider = DoubleCheck.provider(OrderRecipientAdapterFactory.instance);
    }

    @Override
    public ViewModelFactory providerMap() {
        // The size hint 38 matches the number of put calls below: nine before the case-sensitive
        // pair note and twenty-nine after it. When adding or removing a view model, change the
        // count along with the entries.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(38);
        // Each key is a view-model class and each value is the factory field built in the
        // constructor for it. The field names rarely match the view model; for example, authModule
        // serves PushNotificationSettingsViewModel3.
        mapBuilder.put(PushNotificationSettingsViewModel3.class, authModule);
        mapBuilder.put(AccountTurnoverPushViewModel.class, sessionModule);
        mapBuilder.put(StatementsViewModel.class, userModule);
        mapBuilder.put(AuthorizationDeviceViewModel.class, accountModule);
        mapBuilder.put(PushNotificationSettingsViewModel.class, pageModule);
        mapBuilder.put(AffirmationViewModel.class, transferModule);
        mapBuilder.put(AuthorizationDeviceDetailViewModel.class, cardModule);
        mapBuilder.put(AuthorizationDeviceListViewModel.class, pushModule);
        mapBuilder.put(DeviceListViewModel.class, sessionCache);
        // PrivatraOnboardingViewModel and PrivaTraOnboardingViewModel are distinct classes that
        // differ only in letter case, so they are separate keys mapped to different factories.
        mapBuilder.put(PrivatraOnboardingViewModel.class, paymentModule);
        mapBuilder.put(PrivaTraOnboardingViewModel.class, notifyModule);
        mapBuilder.put(TokenViewModel.class, cryptoModule);
        mapBuilder.put(ConverterExchangeRateViewModel.class, contactModule);
        mapBuilder.put(EboxAgreementViewModel.class, settingsModule);
        mapBuilder.put(EboxMessageDetailViewModel.class, statementModule);
        mapBuilder.put(EBoxMessageListViewModel.class, limitModule);
        mapBuilder.put(EBoxPushNotificationViewModelImpl.class, reportModule);
        mapBuilder.put(EBoxListViewModel.class, logModule);
        mapBuilder.put(LimitEditViewModel2.class, tokenModule);
        mapBuilder.put(ImprintFeedbackViewModel.class, listModule);
        mapBuilder.put(AccountGroupsViewModel.class, scheduleModule);
        mapBuilder.put(GeoControlEditViewModel.class, dataModule);
        mapBuilder.put(TransactionViewModel.class, uiModule);
        mapBuilder.put(ElectronicCashLimitViewModel.class, mapModule);
        mapBuilder.put(LimitEditViewModelImpl.class, formModule);
        // The factories from here down are the explicitly named ones. They are wired the same way
        // as the module fields above.
        mapBuilder.put(LoginViewModel.class, loginFactory);
        mapBuilder.put(RefreshViewModel.class, refreshFactory);
        mapBuilder.put(OnboardingViewModel.class, onboardingFactory);
        mapBuilder.put(OrderRecipientViewModel.class, orderRecipientFactory);
        mapBuilder.put(OrderRecipientListViewModel.class, orderRecipientListFactory);
        mapBuilder.put(PushNotificationSettingsViewModel2.class, pushNotificationSettingsFactory2);
        // EmptyViewModel is served by the static EmptyViewModelProvider.instance, not by a field
        // of this component. It needs no adapter from the dependency, and every component shares
        // that one provider.
        mapBuilder.put(EmptyViewModel.class, EmptyViewModelProvider.instance);
        mapBuilder.put(StrongAuthenticationViewModel.class, strongAuthenticationFactory);
        mapBuilder.put(TransferViewModel.class, transferFactory);
        mapBuilder.put(HomeViewModel.class, homeFactory);
        mapBuilder.put(TransferOrdersViewModel.class, transferOrdersFactory);
        mapBuilder.put(SepaTransferViewModel.class, sepaTransferFactory);
        mapBuilder.put(ContactDataViewModel.class, contactDataFactory);
        // Each call to providerMap() builds a new map and a new ViewModelFactory. The factory
        // values inside are the same field instances every time, so view models made through two
        // ViewModelFactory objects draw on the same adapters.
        Map map = mapBuilder.build();
        return new ViewModelFactory(map);
    }

    @Override
    public BankingService bankingService() {
        // The repository is read straight from dependencies with the same accessor that
        // BankingServiceProvider.get() uses. Each call asks the dependency again and does no
        // caching. A null result makes checkNotNull throw a NullPointerException with the message
        // below.
        BankingService service = dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    /**
     * Collects the single required dependency before the component exists. Calling build() twice
     * returns two components that share one DaggerComponent but each have their own
     * DoubleCheck-wrapped adapters.
     */
    public static final class Builder {
        public DaggerComponent dependencies;

        public Builder() {
        }

        /**
         * Returns this so the call can be chained with build(). A null argument is accepted here
         * and only rejected by build().
         */
        public Builder dependencies(DaggerComponent dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        public AppComponent build() {
            // Fails fast when dependencies() was never called or was given null. The message names
            // DaggerComponent by its canonical class name. Without this check, every adapter would
            // hold a null component and fail only on its first get().
            if (dependencies == null) {
                throw new IllegalStateException(DaggerComponent.class.getCanonicalName() + " must be set");
            }
            return new AppComponent2(this);
        }
    }

    /**
     * Supplies the application Context to the factories that take contextProvider. get() queries
     * the component on every call without caching, so it returns whatever the dependency hands
     * back each time.
     */
    public static class ContextHolder implements Provider {
        public final DaggerComponent component;

        public ContextHolder(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Context context = component.getApplicationContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * Backs ctxProvider, the adapter passed to nearly every factory in the constructor. Each get()
     * fetches the BankingService afresh and throws a NullPointerException if the dependency
     * returns null.
     */
    public static class BankingServiceProvider implements Provider {
        public final DaggerComponent component;

        public BankingServiceProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BankingService service = component.getBankingDataRepository();
            Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    /**
     * Backs baseProvider and supplies the dependency's AccountFinder on each get(), using the same
     * null check as the other adapters.
     */
    public static class AccountFinderProvider implements Provider {
        public final DaggerComponent component;

        public AccountFinderProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            AccountFinder finder = component.getAccountFinder();
            Preconditions.checkNotNull(finder, "Cannot return null from a non-@Nullable component method");
            return finder;
        }
    }

    /**
     * Backs ctxResource, whose only user in this class is cryptoModule. Each get() returns the
     * dependency's TokenSession.
     */
    public static class TokenSessionProvider implements Provider {
        public final DaggerComponent component;

        public TokenSessionProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            TokenSession session = component.getTokenSession();
            Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
            return session;
        }
    }

    public static class CredentialStoreProvider implements Provider {
        public final DaggerComponent component;

        public CredentialStoreProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            // The store comes from the dependency's getGlobalSettings() accessor, typed here as a
            // CredentialStore. This is the value that prefsProvider hands to its six factories.
            CredentialStore store = component.getGlobalSettings();
            Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
            return store;
        }
    }

    /**
     * Backs clockProvider and hands out the dependency's DisposerService; cryptoModule is its only
     * user here.
     */
    public static class DisposerServiceProvider implements Provider {
        public final DaggerComponent component;

        public DisposerServiceProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DisposerService service = component.getDisposerService();
            Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    /**
     * Backs storeProvider and hands out the dependency's ContentRepository on each get(), with the
     * usual null check.
     */
    public static class ContentRepositoryProvider implements Provider {
        public final DaggerComponent component;

        public ContentRepositoryProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ContentRepository repository = component.getContentRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Backs clockSourceProvider, whose only user here is refreshFactory. Each get() returns the
     * dependency's ClockSource.
     */
    public static class ClockSourceProvider implements Provider {
        public final DaggerComponent component;

        public ClockSourceProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            ClockSource clockSource = component.getClockSource();
            Preconditions.checkNotNull(clockSource, "Cannot return null from a non-@Nullable component method");
            return clockSource;
        }
    }

    /**
     * Backs preferenceStoreProvider, which feeds onboardingFactory and homeFactory, and returns
     * the dependency's PreferenceStore.
     */
    public static class PreferenceStoreProvider implements Provider {
        public final DaggerComponent component;

        public PreferenceStoreProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            PreferenceStore store = component.getPreferenceStore();
            Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
            return store;
        }
    }

    /**
     * Backs httpProvider and hands the dependency's UserDataStore to loginFactory.
     */
    public static class UserDataStoreProvider implements Provider {
        public final DaggerComponent component;

        public UserDataStoreProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            UserDataStore store = component.getUserDataStore();
            Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
            return store;
        }
    }

    /**
     * Backs dbProvider and returns the dependency's RootBeer instance, which loginFactory receives
     * as its last argument.
     */
    public static class RootDetectorProvider implements Provider {
        public final DaggerComponent component;

        public RootDetectorProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            RootBeer detector = component.getRootBeer();
            Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
            return detector;
        }
    }

    /**
     * Backs socketProvider and returns the dependency's WebSocketService. Each get() asks again,
     * so the factories never hold a copy taken at construction time.
     */
    public static class WebSocketProvider implements Provider {
        public final DaggerComponent component;

        public WebSocketProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            WebSocketService service = component.getWebSocketService();
            Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    public static class ContextProvider implements Provider {
        public final DaggerComponent component;

        public ContextProvider(DaggerComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            // This adapter returns the dependency's AccountSelector, not an android Context,
            // despite the class name. A null result is rejected the same way as in every other
            // adapter.
            AccountSelector selector = component.getAccountSelector();
            Preconditions.checkNotNull(selector, "Cannot return null from a non-@Nullable component method");
            return selector;
        }
    }
}
