/*
 * Serves an activity's dependencies. The getters inherited from AppComponent3 pass straight
 * through to the parent, and a null result becomes a NullPointerException. The inject methods
 * write fields on the activity, adapter, view model or app they are given. Every inject overload
 * except the LogoutActivity one fills sessionService with a fresh BankingDataRepository from
 * createActivityHelper, and some also add parent objects. The constructor wraps parent getters in
 * ProviderFor* classes and hands them to view model factories, which inject(LogoutActivity)
 * collects into a class-keyed map. Members that need the activity read it from the ActivityHolder
 * and throw NullPointerException when none was set.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.AddAuthorizationDeviceActivity;
import at.melnemex.mbanking.activities.AddPushAlertActivity;
import at.melnemex.mbanking.activities.AdviserActivity;
import at.melnemex.mbanking.activities.AgreementActivity;
import at.melnemex.mbanking.activities.CardLockActivity;
import at.melnemex.mbanking.activities.CurrencyConverterFavoritesActivity;
import at.melnemex.mbanking.activities.DeepLinkDispatcherActivity;
import at.melnemex.mbanking.activities.DepotActivity;
import at.melnemex.mbanking.activities.EBoxActivity;
import at.melnemex.mbanking.activities.EBoxMessageDetailActivity;
import at.melnemex.mbanking.activities.EBoxSearchActivity;
import at.melnemex.mbanking.activities.EBoxSearchResultActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.activities.FaqImprintActivity;
import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.activities.FinderListActivity;
import at.melnemex.mbanking.activities.LicenseActivity;
import at.melnemex.mbanking.activities.LogoutActivity;
import at.melnemex.mbanking.activities.NewsActivity;
import at.melnemex.mbanking.activities.OrderRecipientListActivity;
import at.melnemex.mbanking.activities.PushNotificationActivity;
import at.melnemex.mbanking.activities.PushNotificationEditActivity;
import at.melnemex.mbanking.activities.QrScannerActivity;
import at.melnemex.mbanking.activities.SecurityDetailActivity;
import at.melnemex.mbanking.activities.SettlementAccountActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.StatementDetailActivity;
import at.melnemex.mbanking.activities.StatementSearchActivity;
import at.melnemex.mbanking.activities.StatementSearchDetailActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.activities.TransferStateActivity;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraOnboardingActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPayActivity;
import at.melnemex.mbanking.activities.recognition.QRCodeInfoActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.WebSocketService;

import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Map;

import accounts.AccountFinder;
import app.accounts.AccountSelector;

import app.adapters.OrderRecipientAutocompleteAdapter;
import app.adapters.SettlementAccountAdapter;

import dagger.internal.Preconditions;

import app.content.ContentRepository;

import app.credentials.CredentialStore;

import app.clock.ClockSource;

import app.mapping.DepotInformationFactory;

import app.tan.TanInputForm;

import app.factory.ViewModelFactory;

import javax.inject.Provider;

import app.checks.NullChecks;

import app.download.FileSaver;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import app.preferences.PreferenceStore;

import dagger.internal.MapBuilder;

import app.di2.ActivityHolder;

import app.rating.RateDialog;

import app.ratingsettings.RateSettings;

import app.ratingthreshold.RatingThreshold;

import app.repository.BankingDataRepository;
import app.repository.SessionState;


import com.scottyab.rootbeer.RootBeer;

import banking.environment.DisposerService;

import token.TokenSession;

import app.token.ui.TokenViewModel;
import app.token.ui.TokenViewModelFactory;

import app.session.SessionStore;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.transfer.SepaTransferViewModel;

import app.userdata.UserDataStore;

import app.viewmodel.AccountGroupsViewModel;
import app.viewmodel.AccountTurnoverPushViewModel;
import app.viewmodel.AccountViewModelFactory;
import app.viewmodel.AffirmationViewModel;
import app.viewmodel.AffirmationViewModelFactory;
import app.viewmodel.AuthorizationDeviceDetailViewModel;
import app.viewmodel.AuthorizationDeviceDetailViewModelFactory;
import app.viewmodel.AuthorizationDeviceListViewModel;
import app.viewmodel.AuthorizationDeviceViewModel;
import app.viewmodel.BankingServiceFactory;
import app.viewmodel.PrivaTraOnboardingViewModel;
import app.viewmodel.PrivatraOnboardingViewModel;
import app.viewmodel.ContactDataViewModel;
import app.viewmodel.ContextRepositoryFactory;
import app.viewmodel.ContextServiceFactory;
import app.viewmodel.ConverterExchangeRateViewModel;
import app.viewmodel.ConverterExchangeRateViewModelFactory;
import app.viewmodel.DeviceListViewModel;
import app.viewmodel.EBoxListViewModel;
import app.viewmodel.EBoxMessageListViewModel;
import app.viewmodel.EBoxMessageListViewModelFactory;
import app.viewmodel.EBoxPushNotificationViewModelImpl;
import app.viewmodel.EboxAgreementViewModel;
import app.viewmodel.EboxAgreementViewModelFactory;
import app.viewmodel.EboxMessageDetailViewModel;
import app.viewmodel.EboxMessageDetailViewModelFactory;
import app.viewmodel.ElectronicCashLimitViewModel;
import app.viewmodel.ElectronicCashLimitViewModelFactory;
import app.viewmodel.EmptyViewModel;
import app.viewmodel.EmptyViewModelProvider;
import app.viewmodel.GeoControlEditViewModel;
import app.viewmodel.GeoControlEditViewModelFactory;
import app.viewmodel.HomeViewModel;
import app.viewmodel.ImprintFeedbackViewModel;
import app.viewmodel.LimitEditViewModelImpl;
import app.viewmodel.LimitEditViewModel2;
import app.viewmodel.LimitEditViewModelFactory;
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

public final class ActivityComponent implements DaggerComponent {

    /**
     * Builds every provider and factory once, so all later inject(LogoutActivity) calls share
     * them. The ProviderFor* constructors only store the parent reference, so no parent getter
     * runs while these are built. Each provider has to exist before the factories that take it,
     * and that fixes the order of the statements below.
     */
    public ActivityComponent(Builder builder) {
        // Kept for the delegating getters and inject methods. A null parent does not fail here; it
        // fails with a NullPointerException at the first method that calls through it.
        parentComponent = builder.parentComponent;
        // May stay null. Only getSessionStore, getPermissions,
        // getOrderRecipientAutocompleteAdapter and inject(SplashActivity) read it, and each of
        // them throws a NullPointerException through 'throw null' when it is missing.
        moduleInstance = builder.activityModule;

        // contextProvider yields the parent's application Context, userDataProvider the parent's
        // BankingDataRepository and sessionProvider the parent's AccountFinder. These three feed
        // most of the factories built below.
        contextProvider = new ProviderForContext(builder.parentComponent);
        userDataProvider = new ProviderForUserData(builder.parentComponent);
        sessionProvider = new ProviderForSession(builder.parentComponent);
        // Registered in the LogoutActivity map for PushNotificationSettingsViewModel3.
        serviceBundleFactory = new ServiceBundleFactory(contextProvider, userDataProvider, sessionProvider);
        // Registered for AccountTurnoverPushViewModel, and statementsViewModelFactory on the next
        // line for StatementsViewModel.
        turnoverPushViewModelFactory =
                new TurnoverPushViewModelFactory(contextProvider, userDataProvider, sessionProvider);
        statementsViewModelFactory = new StatementsViewModelFactory(userDataProvider, contextProvider);
        // Created just before its first user. Each get() returns the parent's WebSocketService.
        webSocketProvider = new ProviderForWebSocket(builder.parentComponent);
        // Backs AuthorizationDeviceViewModel in the LogoutActivity map, with context, repository,
        // AccountFinder and WebSocketService providers.
        pushWebSocketViewModelFactory =
                new PushWebSocketViewModelFactory(contextProvider, sessionProvider, userDataProvider, webSocketProvider);
        pushNotificationSettingsViewModelFactory =
                new PushNotificationSettingsViewModelFactory(contextProvider, userDataProvider);
        // Backs AffirmationViewModel. The repository, AccountFinder and WebSocketService provider
        // trio also goes to the ebox agreement, geo control, second web socket, transfer and
        // strong authentication factories.
        affirmationViewModelFactory =
                new AffirmationViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        authorizationDeviceDetailViewModelFactory =
                new AuthorizationDeviceDetailViewModelFactory(userDataProvider, contextProvider);
        // serviceProviderFactory, sessionBoundFactory and contextServiceFactory back
        // AuthorizationDeviceListViewModel, DeviceListViewModel and PrivatraOnboardingViewModel
        // respectively.
        serviceProviderFactory = new ServiceProviderFactory(userDataProvider);
        sessionBoundFactory = new SessionBoundFactory(userDataProvider);
        contextServiceFactory = new ContextServiceFactory(contextProvider, userDataProvider);
        // Registered for PrivaTraOnboardingViewModel, not for TransactionViewModel.
        // TransactionViewModel is paired with webSocketViewModelFactory2 instead.
        transactionViewModelFactory =
                new TransactionViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        // networkStatusProvider yields the parent's TokenSession, settingsProvider its
        // CredentialStore and servicesProvider its DisposerService. All three go into
        // TokenViewModelFactory together with the context provider.
        networkStatusProvider = new ProviderForNetworkStatus(builder.parentComponent);
        settingsProvider = new ProviderForSettings(builder.parentComponent);
        servicesProvider = new ProviderForServices(builder.parentComponent);
        tokenViewModelFactory =
                new TokenViewModelFactory(networkStatusProvider, contextProvider, settingsProvider, servicesProvider);
        // licenseProvider yields the parent's ContentRepository. It is shared by the exchange rate
        // converter factory, SingleDependencyProvider and BankingServiceFactory.
        licenseProvider = new ProviderForLicenses(builder.parentComponent);
        converterExchangeRateViewModelFactory =
                new ConverterExchangeRateViewModelFactory(settingsProvider, licenseProvider);
        // The two ebox message factories that follow back EboxMessageDetailViewModel and
        // EBoxMessageListViewModel.
        eboxAgreementViewModelFactory =
                new EboxAgreementViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        eboxMessageDetailViewModelFactory =
                new EboxMessageDetailViewModelFactory(userDataProvider, contextProvider);
        eBoxMessageListViewModelFactory =
                new EBoxMessageListViewModelFactory(userDataProvider, contextProvider);
        // contextRepositoryFactory backs EBoxPushNotificationViewModelImpl and
        // sessionDependentFactory backs EBoxListViewModel.
        contextRepositoryFactory = new ContextRepositoryFactory(contextProvider, userDataProvider);
        sessionDependentFactory = new SessionDependentFactory(userDataProvider);
        // Backs LimitEditViewModel2. LimitEditViewModelImpl is paired with
        // transferViewModelFactory instead.
        limitEditViewModelFactory = new LimitEditViewModelFactory(contextProvider, userDataProvider);
        // Backs ImprintFeedbackViewModel, and its only input is the ContentRepository provider.
        singleDependencyProvider = new SingleDependencyProvider(licenseProvider);
        repositoryViewModelFactory = new RepositoryViewModelFactory(userDataProvider, sessionProvider);
        geoControlEditViewModelFactory =
                new GeoControlEditViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        // Backs TransactionViewModel in the LogoutActivity map.
        webSocketViewModelFactory2 =
                new WebSocketViewModelFactory2(userDataProvider, sessionProvider, webSocketProvider);
        electronicCashLimitViewModelFactory = new ElectronicCashLimitViewModelFactory(userDataProvider);
        // Registered for LimitEditViewModelImpl, not for TransferViewModel, which uses
        // webSocketSessionFactory.
        transferViewModelFactory =
                new TransferViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        // transfersProvider yields the parent's UserDataStore and categoriesProvider its RootBeer.
        // In this class both are used only by LoginViewModelFactory.
        transfersProvider = new ProviderForTransfers(builder.parentComponent);
        categoriesProvider = new ProviderForCategories(builder.parentComponent);
        loginViewModelFactory =
                new LoginViewModelFactory(userDataProvider, settingsProvider, transfersProvider, categoriesProvider);
        // cardsProvider yields the parent's ClockSource. In this class it is used only by
        // RefreshViewModelFactory.
        cardsProvider = new ProviderForCards(builder.parentComponent);
        refreshViewModelFactory = new RefreshViewModelFactory(cardsProvider, userDataProvider);
        // accountsProvider yields the parent's PreferenceStore. It feeds the onboarding factory
        // here and BankingServiceFactory further down.
        accountsProvider = new ProviderForAccounts(builder.parentComponent);
        onboardingViewModelFactory =
                new OnboardingViewModelFactory(contextProvider, accountsProvider, settingsProvider, userDataProvider);
        orderRecipientViewModelFactory =
                new OrderRecipientViewModelFactory(contextProvider, userDataProvider);
        // Backs OrderRecipientListViewModel. The four-provider factory after it backs
        // PushNotificationSettingsViewModel2.
        repositoryProvider = new RepositoryProvider(userDataProvider);
        pushNotificationSettingsViewModelFactory2 =
                new PushNotificationSettingsViewModelFactory2(userDataProvider, contextProvider, settingsProvider, sessionProvider);
        strongAuthenticationViewModelFactory =
                new StrongAuthenticationViewModelFactory(userDataProvider, sessionProvider, webSocketProvider);
        // Backs TransferViewModel in the LogoutActivity map.
        webSocketSessionFactory =
                new WebSocketSessionFactory(userDataProvider, sessionProvider, webSocketProvider);
        // Backs HomeViewModel. It takes five providers, the most of any factory here.
        bankingServiceFactory =
                new BankingServiceFactory(userDataProvider, licenseProvider, contextProvider, settingsProvider, accountsProvider);
        // permissionsProvider yields the parent's AccountSelector. It is used only by
        // AccountViewModelFactory, which backs TransferOrdersViewModel.
        permissionsProvider = new ProviderForPermissions(builder.parentComponent);
        accountViewModelFactory =
                new AccountViewModelFactory(userDataProvider, permissionsProvider, contextProvider, sessionProvider);
        // Written fully qualified because app.factory.ViewModelFactory is imported under the same
        // simple name for inject(LogoutActivity). This one backs SepaTransferViewModel.
        viewModelFactory =
                new app.transfer.ViewModelFactory(contextProvider, userDataProvider, sessionProvider);
        // Last factory built; it backs ContactDataViewModel.
        webSocketViewModelFactory =
                new WebSocketViewModelFactory(contextProvider, userDataProvider, sessionProvider, webSocketProvider);
    }

    @Override
    public SessionState getSessionState() {
        // Every parent-backed getter below follows the same pattern. It calls the parent and lets
        // Preconditions.checkNotNull turn a null into a NullPointerException carrying the message.
        SessionState sessionState = parentComponent.getSessionState();
        Preconditions.checkNotNull(sessionState, "Cannot return null from a non-@Nullable component method");
        return sessionState;
    }

    @Override
    public void inject(CardLockActivity cardLockActivity) {
        // sessionService is a repository built here, not the parent's getBankingDataRepository().
        // If createActivityHelper throws, blockCardService is never set.
        cardLockActivity.sessionService = createActivityHelper();
        ContentRepository contentRepository = parentComponent.getContentRepository();
        Preconditions.checkNotNull(contentRepository, "Cannot return null from a non-@Nullable component method");
        // blockCardService receives the ContentRepository itself. FinderActivity and
        // FinderListActivity get the same parent call as poiRepository.
        cardLockActivity.blockCardService = contentRepository;
    }

    @Override
    public UserDataStore getUserDataStore() {
        // ProviderForTransfers.get() makes this same parent call.
        UserDataStore userDataStore = parentComponent.getUserDataStore();
        Preconditions.checkNotNull(userDataStore, "Cannot return null from a non-@Nullable component method");
        return userDataStore;
    }

    @Override
    public void injectFragment(TanInputForm tanInputForm) {
        // Unlike the activity injections, the form gets the parent's own repository instead of one
        // from createActivityHelper. Whether that repository is shared is up to the parent.
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        tanInputForm.model = accountRepository;
    }

    @Override
    public SessionStore getSessionStore() {
        // Reads the activity from the ActivityHolder. With no module set, 'throw null' raises a
        // NullPointerException before any store is built.
        ActivityHolder appModule = moduleInstance;
        if (appModule == null) throw null;
        // A new SessionStore is created on every call; callers do not share one instance.
        SessionStore recentTransactionList = new SessionStore(appModule.activity);
        Preconditions.checkNotNull(recentTransactionList, "Cannot return null from a non-@Nullable @Provides method");
        return recentTransactionList;
    }

    @Override
    public RxPermissions getPermissions() {
        // Built once from the activity, on first use.
        if (permissions == null) {
            // If moduleInstance is null on the first call, the NullPointerException leaves
            // permissions null, so a later call tries again. Once permissions is set, the cached
            // instance is returned even if moduleInstance is replaced.
            ActivityHolder appModule = moduleInstance;
            if (appModule == null) throw null;
            permissions = new RxPermissions(appModule.activity);
        }
        return permissions;
    }

    @Override
    public void inject(DepotActivity depotActivity) {
        // Two repository sources meet here: sessionService is freshly built, while
        // accountRepository is the parent's. accountManager receives the parent's AccountFinder.
        depotActivity.sessionService = createActivityHelper();
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        depotActivity.accountRepository = accountRepository;
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        depotActivity.accountManager = accountFinder;
    }

    @Override
    public void injectActivityHelper(SettlementAccountAdapter settlementAccountAdapter) {
        // Only accountLookup is set, to the parent's AccountFinder. No repository is built for the
        // adapter.
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        settlementAccountAdapter.accountLookup = accountFinder;
    }

    @Override
    public ClockSource getClockSource() {
        // ProviderForCards.get() makes this same parent call.
        ClockSource currencyRepository = parentComponent.getClockSource();
        Preconditions.checkNotNull(currencyRepository, "Cannot return null from a non-@Nullable component method");
        return currencyRepository;
    }

    @Override
    public AccountSelector getAccountSelector() {
        // ProviderForPermissions.get() makes this same parent call.
        AccountSelector accountSelector = parentComponent.getAccountSelector();
        Preconditions.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
        return accountSelector;
    }

    @Override
    public TokenSession getTokenSession() {
        // ProviderForNetworkStatus.get() makes this same parent call.
        TokenSession tokenSession = parentComponent.getTokenSession();
        Preconditions.checkNotNull(tokenSession, "Cannot return null from a non-@Nullable component method");
        return tokenSession;
    }

    @Override
    public WebSocketService getWebSocketService() {
        // ProviderForWebSocket.get() makes this same parent call.
        WebSocketService service = parentComponent.getWebSocketService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public FileSaver getDownloadHelper() {
        // Passed through unchanged. No provider in this class wraps this getter.
        FileSaver locationProvider = parentComponent.getDownloadHelper();
        Preconditions.checkNotNull(locationProvider, "Cannot return null from a non-@Nullable component method");
        return locationProvider;
    }

    @Override
    public void inject(ElectronicCashOverviewActivity electronicCashOverviewActivity) {
        // Needs only the repository, so the checks inside createActivityHelper are the only way
        // this injection can fail.
        electronicCashOverviewActivity.sessionService = createActivityHelper();
    }

    @Override
    public Context getApplicationContext() {
        // ProviderForContext.get() makes this same parent call.
        Context context = parentComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return context;
    }

    @Override
    public void injectService(PushNotificationSettingsViewModel2 pushNotificationSettingsViewModel) {
        // Fields are set in the order repository, context, settingsRepository. A failing check
        // leaves the earlier fields set and the later ones untouched.
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        pushNotificationSettingsViewModel.repository = accountRepository;
        Context context = parentComponent.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        pushNotificationSettingsViewModel.context = context;
        // The CredentialStore is fetched only to be null-checked and is then dropped. A parent
        // that returns null therefore aborts injection before settingsRepository is set.
        Preconditions.checkNotNull(parentComponent.getGlobalSettings(), "Cannot return null from a non-@Nullable component method");
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        // settingsRepository takes the parent's AccountFinder. With AppComponentImpl as parent
        // that is a JsonParser, the same type its own injectService assigns.
        pushNotificationSettingsViewModel.settingsRepository = accountFinder;
    }

    @Override
    public void inject(FinderActivity finderActivity) {
        // Same pair as FinderListActivity: a fresh repository plus the parent's ContentRepository
        // as poiRepository.
        finderActivity.sessionService = createActivityHelper();
        ContentRepository contentRepository = parentComponent.getContentRepository();
        Preconditions.checkNotNull(contentRepository, "Cannot return null from a non-@Nullable component method");
        finderActivity.poiRepository = contentRepository;
    }

    @Override
    public DepotInformationFactory getDepotInformationFactory() {
        // createActivityHelper makes this same parent call as its last dependency.
        DepotInformationFactory depotInformationFactory = parentComponent.getDepotInformationFactory();
        Preconditions.checkNotNull(depotInformationFactory, "Cannot return null from a non-@Nullable component method");
        return depotInformationFactory;
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        // ProviderForAccounts.get() makes this same parent call.
        PreferenceStore mappingService = parentComponent.getPreferenceStore();
        Preconditions.checkNotNull(mappingService, "Cannot return null from a non-@Nullable component method");
        return mappingService;
    }

    @Override
    public CredentialStore getGlobalSettings() {
        // ProviderForSettings.get() makes this same parent call. QrScannerActivity and injectApp
        // receive its result directly.
        CredentialStore credentialStore = parentComponent.getGlobalSettings();
        Preconditions.checkNotNull(credentialStore, "Cannot return null from a non-@Nullable component method");
        return credentialStore;
    }

    @Override
    public void inject(PrivatraOnboardingActivity privatraOnboardingActivity) {
        // Like the other one-line injections, only sessionService is set. Each call builds its own
        // repository, so no two activities share one through this path.
        privatraOnboardingActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(AddAuthorizationDeviceActivity addAuthorizationDeviceActivity) {
        addAuthorizationDeviceActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(QRCodeInfoActivity qRCodeInfoActivity) {
        qRCodeInfoActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(CurrencyConverterFavoritesActivity currencyConverterFavoritesActivity) {
        currencyConverterFavoritesActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(AgreementActivity agreementActivity) {
        agreementActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(SecurityDetailActivity securityDetailActivity) {
        securityDetailActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(PrivatraPayActivity privatraPayActivity) {
        // The parent's DisposerService is assigned only after sessionService. A null
        // DisposerService therefore leaves the activity with a repository but no disposer.
        privatraPayActivity.sessionService = createActivityHelper();
        DisposerService disposerService = parentComponent.getDisposerService();
        Preconditions.checkNotNull(disposerService, "Cannot return null from a non-@Nullable component method");
        privatraPayActivity.disposerService = disposerService;
    }

    @Override
    public LogConfigurator getLogConfigurator() {
        // injectApp assigns the result of this same parent call to the app's logConfig.
        LogConfigurator logConfig = parentComponent.getLogConfigurator();
        Preconditions.checkNotNull(logConfig, "Cannot return null from a non-@Nullable component method");
        return logConfig;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // sessionService is set before the module check, so a missing ActivityHolder fails after
        // the activity already holds its repository.
        splashActivity.sessionService = createActivityHelper();
        ActivityHolder appModule = moduleInstance;
        if (appModule == null) throw null;
        // The rate builder is tied to this activity and is new on every call. Its context field is
        // what each preference write below reads.
        RateDialog.RateBuilder rateBuilder = new RateDialog.RateBuilder(appModule.activity);
        Context builderContext = rateBuilder.context;
        // Play's review manager over the application context (the factory falls back to the
        // builder's context when there is none).
        rateBuilder.reviewClient = ReviewManagerFactory.create(builderContext);
        Context context;
        // Turns on in-app review on the builder's settings object. This dereference would already
        // throw if settings were null, before the explicit check further down.
        rateBuilder.settings.useInAppReview = true;
        NullChecks.requireParameter("Use in-app review from Google instead of the library dialog.", "logMessage");
        context = rateBuilder.context;
        NullChecks.requireParameter(context, "context");
        NullChecks.requireParameter("Set minimum launch times to 10.", "logMessage");
        NullChecks.requireParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. Each of the four blocks reopens the same
        // "awesome_app_rate" file and writes one key, and they run on every SplashActivity
        // injection, so any stored value under these keys is overwritten each time.
        SharedPreferences sharedPreferences = context.getSharedPreferences("awesome_app_rate", 0);
        NullChecks.requireExpression(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        NullChecks.requireValue(editor, "editor");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so readers of this file see the value right after this call.
        editor.putInt("minimum_launch_times", 10);
        editor.apply();
        context = rateBuilder.context;
        NullChecks.requireParameter(context, "context");
        NullChecks.requireParameter("Set minimum days to 0.", "logMessage");
        NullChecks.requireParameter(context, "context");
        sharedPreferences = context.getSharedPreferences("awesome_app_rate", 0);
        NullChecks.requireExpression(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        editor = sharedPreferences.edit();
        NullChecks.requireValue(editor, "editor");
        // The first-prompt limits end up as 10 launches and 0 days.
        editor.putInt("minimum_days", 0);
        editor.apply();
        context = rateBuilder.context;
        NullChecks.requireParameter(context, "context");
        NullChecks.requireParameter("Set minimum launch times to show the dialog again to " + 10 + '.', "logMessage");
        NullChecks.requireParameter(context, "context");
        sharedPreferences = context.getSharedPreferences("awesome_app_rate", 0);
        NullChecks.requireExpression(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        editor = sharedPreferences.edit();
        NullChecks.requireValue(editor, "editor");
        // The '_to_show_again' keys are separate from the first two, so first-prompt and
        // repeat-prompt limits are stored side by side: 10 launches and 0 days for the first
        // prompt, 10 launches and 2 days for repeats.
        editor.putInt("minimum_launch_times_to_show_again", 10);
        editor.apply();
        context = rateBuilder.context;
        NullChecks.requireParameter(context, "context");
        NullChecks.requireParameter("Set minimum days to show the dialog again to 2.", "logMessage");
        NullChecks.requireParameter(context, "context");
        sharedPreferences = context.getSharedPreferences("awesome_app_rate", 0);
        NullChecks.requireExpression(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        editor = sharedPreferences.edit();
        NullChecks.requireValue(editor, "editor");
        editor.putInt("minimum_days_to_show_again", 2);
        editor.apply();
        // The rating threshold is stored only on the settings object, not in the preference file,
        // so it lasts only as long as this builder.
        RatingThreshold ratingThreshold = RatingThreshold.NONE;
        NullChecks.requireParameter(ratingThreshold, "ratingThreshold");
        RateSettings rateSettings = rateBuilder.settings;
        if (rateSettings == null) throw null;
        NullChecks.requireParameter(ratingThreshold, "<set-?>");
        rateSettings.ratingThreshold = ratingThreshold;
        NullChecks.requireParameter("Set rating threshold to 0.", "logMessage");
        // cancelable is likewise held only in memory on the builder's settings.
        rateBuilder.settings.cancelable = true;
        NullChecks.requireParameter("Set cancelable to true.", "logMessage");
        Preconditions.checkNotNull(rateBuilder, "Cannot return null from a non-@Nullable @Provides method");
        // The builder is handed over fully configured. Its preference values were already written
        // before this assignment.
        splashActivity.rateBuilder = rateBuilder;

        // The account repository is injected after the rate builder; if getBankingDataRepository()
        // returns null, the check throws and the splash activity is left with a builder but no
        // repository.
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        splashActivity.accountRepository = accountRepository;
    }

    @Override
    public void inject(StatementDetailActivity statementDetailActivity) {
        // Three fields: a fresh repository, the parent's AccountFinder and the parent's
        // repository. They are assigned in that order, so a null stops injection partway.
        statementDetailActivity.sessionService = createActivityHelper();
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        statementDetailActivity.accountFinder = accountFinder;
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        statementDetailActivity.accountRepository = accountRepository;
    }

    @Override
    public void inject(PushNotificationActivity pushNotificationActivity) {
        pushNotificationActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(QrScannerActivity qrScannerActivity) {
        // The credential store is the parent's CredentialStore, checked after sessionService is
        // set.
        qrScannerActivity.sessionService = createActivityHelper();
        CredentialStore credentialStore = parentComponent.getGlobalSettings();
        Preconditions.checkNotNull(credentialStore, "Cannot return null from a non-@Nullable component method");
        qrScannerActivity.credentialStore = credentialStore;
    }

    @Override
    public RootBeer getRootBeer() {
        // ProviderForCategories.get() makes this same parent call.
        RootBeer rootDetector = parentComponent.getRootBeer();
        Preconditions.checkNotNull(rootDetector, "Cannot return null from a non-@Nullable component method");
        return rootDetector;
    }

    @Override
    public void inject(SettlementAccountActivity settlementAccountActivity) {
        settlementAccountActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(OrderRecipientListActivity orderRecipientListActivity) {
        orderRecipientListActivity.sessionService = createActivityHelper();
    }

    @Override
    public BankingDataRepository getBankingDataRepository() {
        // Returns the parent's repository, not one from createActivityHelper. ProviderForUserData
        // feeds this same call to most of the view model factories.
        BankingDataRepository accountService = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
        return accountService;
    }

    @Override
    public void inject(EBoxMessageDetailActivity eBoxMessageDetailActivity) {
        eBoxMessageDetailActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(LogoutActivity logoutActivity) {
        // view model class -> factory, one entry per view model
        MapBuilder mapFactoryBuilder = MapBuilder.newMapBuilder(38);
        // The capacity of 38 passed to newMapBuilder equals the number of put calls. Each
        // LogoutActivity gets a new map and ViewModelFactory built over the same constructor-built
        // factories, and unlike every other inject overload no sessionService is set.
        mapFactoryBuilder.put(PushNotificationSettingsViewModel3.class, serviceBundleFactory);
        mapFactoryBuilder.put(AccountTurnoverPushViewModel.class, turnoverPushViewModelFactory);
        mapFactoryBuilder.put(StatementsViewModel.class, statementsViewModelFactory);
        mapFactoryBuilder.put(AuthorizationDeviceViewModel.class, pushWebSocketViewModelFactory);
        mapFactoryBuilder.put(PushNotificationSettingsViewModel.class, pushNotificationSettingsViewModelFactory);
        mapFactoryBuilder.put(AffirmationViewModel.class, affirmationViewModelFactory);
        mapFactoryBuilder.put(AuthorizationDeviceDetailViewModel.class, authorizationDeviceDetailViewModelFactory);
        mapFactoryBuilder.put(AuthorizationDeviceListViewModel.class, serviceProviderFactory);
        mapFactoryBuilder.put(DeviceListViewModel.class, sessionBoundFactory);
        mapFactoryBuilder.put(PrivatraOnboardingViewModel.class, contextServiceFactory);
        mapFactoryBuilder.put(PrivaTraOnboardingViewModel.class, transactionViewModelFactory);
        mapFactoryBuilder.put(TokenViewModel.class, tokenViewModelFactory);
        mapFactoryBuilder.put(ConverterExchangeRateViewModel.class, converterExchangeRateViewModelFactory);
        mapFactoryBuilder.put(EboxAgreementViewModel.class, eboxAgreementViewModelFactory);
        mapFactoryBuilder.put(EboxMessageDetailViewModel.class, eboxMessageDetailViewModelFactory);
        mapFactoryBuilder.put(EBoxMessageListViewModel.class, eBoxMessageListViewModelFactory);
        mapFactoryBuilder.put(EBoxPushNotificationViewModelImpl.class, contextRepositoryFactory);
        mapFactoryBuilder.put(EBoxListViewModel.class, sessionDependentFactory);
        mapFactoryBuilder.put(LimitEditViewModel2.class, limitEditViewModelFactory);
        mapFactoryBuilder.put(ImprintFeedbackViewModel.class, singleDependencyProvider);
        mapFactoryBuilder.put(AccountGroupsViewModel.class, repositoryViewModelFactory);
        mapFactoryBuilder.put(GeoControlEditViewModel.class, geoControlEditViewModelFactory);
        mapFactoryBuilder.put(TransactionViewModel.class, webSocketViewModelFactory2);
        mapFactoryBuilder.put(ElectronicCashLimitViewModel.class, electronicCashLimitViewModelFactory);
        mapFactoryBuilder.put(LimitEditViewModelImpl.class, transferViewModelFactory);
        mapFactoryBuilder.put(LoginViewModel.class, loginViewModelFactory);
        mapFactoryBuilder.put(RefreshViewModel.class, refreshViewModelFactory);
        mapFactoryBuilder.put(OnboardingViewModel.class, onboardingViewModelFactory);
        mapFactoryBuilder.put(OrderRecipientViewModel.class, orderRecipientViewModelFactory);
        mapFactoryBuilder.put(OrderRecipientListViewModel.class, repositoryProvider);
        mapFactoryBuilder.put(PushNotificationSettingsViewModel2.class, pushNotificationSettingsViewModelFactory2);
        // The one entry not backed by a constructor-built field; it uses the static
        // EmptyViewModelProvider.instance.
        mapFactoryBuilder.put(EmptyViewModel.class, EmptyViewModelProvider.instance);
        mapFactoryBuilder.put(StrongAuthenticationViewModel.class, strongAuthenticationViewModelFactory);
        mapFactoryBuilder.put(TransferViewModel.class, webSocketSessionFactory);
        mapFactoryBuilder.put(HomeViewModel.class, bankingServiceFactory);
        mapFactoryBuilder.put(TransferOrdersViewModel.class, accountViewModelFactory);
        mapFactoryBuilder.put(SepaTransferViewModel.class, viewModelFactory);
        mapFactoryBuilder.put(ContactDataViewModel.class, webSocketViewModelFactory);
        // Raw Map with view model Class objects as keys and factory objects as values. A class not
        // put above gets no entry.
        Map map = mapFactoryBuilder.build();
        // This is app.factory.ViewModelFactory, not the app.transfer type held in the
        // viewModelFactory field.
        logoutActivity.viewModelFactory = new ViewModelFactory(map);
    }

    @Override
    public void injectApp(MelneMexApp melneMexApp) {
        // Three parent calls, each checked before its field is set, so a null stops injection with
        // the earlier fields already assigned. The app gets the parent's repository, not one from
        // createActivityHelper.
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        melneMexApp.sessionManager = accountRepository;
        CredentialStore credentialStore = parentComponent.getGlobalSettings();
        Preconditions.checkNotNull(credentialStore, "Cannot return null from a non-@Nullable component method");
        melneMexApp.loginState = credentialStore;
        LogConfigurator logConfig = parentComponent.getLogConfigurator();
        Preconditions.checkNotNull(logConfig, "Cannot return null from a non-@Nullable component method");
        melneMexApp.logConfig = logConfig;
    }

    @Override
    public void inject(FinderListActivity finderListActivity) {
        // Same wiring as FinderActivity, so the list and map screens get the same
        // ContentRepository call.
        finderListActivity.sessionService = createActivityHelper();
        ContentRepository contentRepository = parentComponent.getContentRepository();
        Preconditions.checkNotNull(contentRepository, "Cannot return null from a non-@Nullable component method");
        finderListActivity.poiRepository = contentRepository;
    }

    @Override
    public void inject(EBoxSearchActivity eBoxSearchActivity) {
        eBoxSearchActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(LicenseActivity licenseActivity) {
        licenseActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(MelneMexBaseActivity melneMexBaseActivity) {
        // Only sessionService is set. Subclasses with their own inject overload receive further
        // fields there.
        melneMexBaseActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(StatementSearchActivity statementSearchActivity) {
        statementSearchActivity.sessionService = createActivityHelper();
    }

    /**
     * A new BankingDataRepository is built on every call, so each activity injected through this
     * method gets its own instance. The four dependencies come from the parent component and are
     * checked for null in a fixed order: session holder, backend service, backend session, depot
     * information factory. A null from any of them throws before the service is constructed.
     */
    public final BankingDataRepository createActivityHelper() {
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        BackendService service = parentComponent.getBackendService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        SessionState sessionState = parentComponent.getSessionState();
        Preconditions.checkNotNull(sessionState, "Cannot return null from a non-@Nullable component method");
        DepotInformationFactory depotInformationFactory = parentComponent.getDepotInformationFactory();
        Preconditions.checkNotNull(depotInformationFactory, "Cannot return null from a non-@Nullable component method");
        // Same constructor order as AppComponentImpl.createRemoteClient: AccountFinder,
        // BackendService, SessionState, DepotInformationFactory. Here every argument comes through
        // the parent interface instead.
        BankingDataRepository sessionService = new BankingDataRepository(accountFinder, service, sessionState, depotInformationFactory);
        return sessionService;
    }

    @Override
    public void inject(NewsActivity newsActivity) {
        newsActivity.sessionService = createActivityHelper();
    }

    @Override
    public OrderRecipientAutocompleteAdapter getOrderRecipientAutocompleteAdapter() {
        ActivityHolder appModule = moduleInstance;
        if (appModule == null) throw null;
        // A new adapter per call, built on the activity, the listitem_orderrecipient_autocomplete
        // layout and a new empty ArrayList, so no two callers share one.
        OrderRecipientAutocompleteAdapter adapter = new OrderRecipientAutocompleteAdapter(appModule.activity, R.layout.listitem_orderrecipient_autocomplete, new ArrayList<>());
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    @Override
    public void inject(StatementSearchDetailActivity statementSearchDetailActivity) {
        statementSearchDetailActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(TransferStateDetailActivity transferStateDetailActivity) {
        transferStateDetailActivity.sessionService = createActivityHelper();
        // The AccountFinder is fetched and checked but not stored. A null AccountFinder therefore
        // aborts injection before accountService is set.
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        transferStateDetailActivity.accountService = accountRepository;
    }

    @Override
    public void inject(FaqImprintActivity faqImprintActivity) {
        faqImprintActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(PushNotificationEditActivity pushNotificationEditActivity) {
        pushNotificationEditActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(AccountActivity accountActivity) {
        accountActivity.sessionService = createActivityHelper();
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        // bankingSessionService is the parent's repository, separate from the one built for
        // sessionService. accountRepository takes the AccountFinder, not a repository.
        accountActivity.bankingSessionService = accountRepository;
        AccountFinder accountFinder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        accountActivity.accountRepository = accountFinder;
    }

    @Override
    public void inject(TransferStateActivity transferStateActivity) {
        transferStateActivity.sessionService = createActivityHelper();
        BankingDataRepository accountService = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
        // Like AccountActivity: a built repository, the parent's repository as accountService, and
        // the AccountFinder as accountListHelper.
        transferStateActivity.accountService = accountService;
        AccountFinder accountListHelper = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(accountListHelper, "Cannot return null from a non-@Nullable component method");
        transferStateActivity.accountListHelper = accountListHelper;
    }

    @Override
    public AccountFinder getAccountFinder() {
        // ProviderForSession.get() and createActivityHelper make this same parent call.
        AccountFinder sessionHolder = parentComponent.getAccountFinder();
        Preconditions.checkNotNull(sessionHolder, "Cannot return null from a non-@Nullable component method");
        return sessionHolder;
    }

    @Override
    public void inject(DeepLinkDispatcherActivity deepLinkDispatcherActivity) {
        // Gets two repositories: a fresh one in sessionService and the parent's in
        // bankingSessionService.
        deepLinkDispatcherActivity.sessionService = createActivityHelper();
        BankingDataRepository accountRepository = parentComponent.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        deepLinkDispatcherActivity.bankingSessionService = accountRepository;
    }

    @Override
    public void inject(AdviserActivity adviserActivity) {
        adviserActivity.sessionService = createActivityHelper();
    }

    @Override
    public BackendService getBackendService() {
        // createActivityHelper makes this same parent call for each repository it builds.
        BackendService service = parentComponent.getBackendService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        return service;
    }

    @Override
    public void inject(EBoxSearchResultActivity eBoxSearchResultActivity) {
        eBoxSearchResultActivity.sessionService = createActivityHelper();
    }

    @Override
    public void inject(EBoxActivity eBoxActivity) {
        eBoxActivity.sessionService = createActivityHelper();
    }

    @Override
    public DisposerService getDisposerService() {
        // ProviderForServices.get() and inject(PrivatraPayActivity) make this same parent call.
        DisposerService disposerService = parentComponent.getDisposerService();
        Preconditions.checkNotNull(disposerService, "Cannot return null from a non-@Nullable component method");
        return disposerService;
    }

    @Override
    public ContentRepository getContentRepository() {
        // ProviderForLicenses.get() and the card lock and finder injections make this same parent
        // call.
        ContentRepository contentRepository = parentComponent.getContentRepository();
        Preconditions.checkNotNull(contentRepository, "Cannot return null from a non-@Nullable component method");
        return contentRepository;
    }

    @Override
    public void inject(AddPushAlertActivity addPushAlertActivity) {
        // Last of the injections that set only sessionService.
        addPushAlertActivity.sessionService = createActivityHelper();
    }

    /**
     * Yields the parent's AccountSelector as a raw Provider, so callers receive an Object. get()
     * asks the parent anew on each call and keeps nothing.
     */
    public static class ProviderForPermissions implements Provider {

        /**
         * Set once in the constructor. A null parent fails only when get() runs.
         */
        public final AppComponent3 parentComponent;

        public ProviderForPermissions(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            AccountSelector accountSelector = parentComponent.getAccountSelector();
            Preconditions.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
            return accountSelector;
        }
    }

    /**
     * This provider returns the PreferenceStore from the parent component.
     */
    public static class ProviderForAccounts implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForAccounts(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            PreferenceStore mappingService = parentComponent.getPreferenceStore();
            Preconditions.checkNotNull(mappingService, "Cannot return null from a non-@Nullable component method");
            return mappingService;
        }
    }

    /**
     * This provider returns the ClockSource from the parent component.
     */
    public static class ProviderForCards implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForCards(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            ClockSource currencyRepository = parentComponent.getClockSource();
            Preconditions.checkNotNull(currencyRepository, "Cannot return null from a non-@Nullable component method");
            return currencyRepository;
        }
    }

    /**
     * This provider returns the RootBeer from the parent component.
     */
    public static class ProviderForCategories implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForCategories(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            RootBeer rootDetector = parentComponent.getRootBeer();
            Preconditions.checkNotNull(rootDetector, "Cannot return null from a non-@Nullable component method");
            return rootDetector;
        }
    }

    /**
     * Yields the parent's UserDataStore. Like every ProviderFor* class, get() calls the parent
     * each time, so whether the value is shared is the parent's choice.
     */
    public static class ProviderForTransfers implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForTransfers(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            UserDataStore userDataStore = parentComponent.getUserDataStore();
            Preconditions.checkNotNull(userDataStore, "Cannot return null from a non-@Nullable component method");
            return userDataStore;
        }
    }

    /**
     * This provider returns the ContentRepository obtained through getContentRepository().
     */
    public static class ProviderForLicenses implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForLicenses(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            ContentRepository contentRepository = parentComponent.getContentRepository();
            Preconditions.checkNotNull(contentRepository, "Cannot return null from a non-@Nullable component method");
            return contentRepository;
        }
    }

    /**
     * This provider returns the DisposerService obtained through getDisposerService().
     */
    public static class ProviderForServices implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForServices(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            DisposerService disposerService = parentComponent.getDisposerService();
            Preconditions.checkNotNull(disposerService, "Cannot return null from a non-@Nullable component method");
            return disposerService;
        }
    }

    /**
     * Yields the parent's CredentialStore, checked non-null on each get().
     */
    public static class ProviderForSettings implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForSettings(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            CredentialStore credentialStore = parentComponent.getGlobalSettings();
            Preconditions.checkNotNull(credentialStore, "Cannot return null from a non-@Nullable component method");
            return credentialStore;
        }
    }

    /**
     * Yields the parent's TokenSession, checked non-null on each get().
     */
    public static class ProviderForNetworkStatus implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForNetworkStatus(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            TokenSession tokenSession = parentComponent.getTokenSession();
            Preconditions.checkNotNull(tokenSession, "Cannot return null from a non-@Nullable component method");
            return tokenSession;
        }
    }

    /**
     * Yields the parent's WebSocketService, checked non-null on each get().
     */
    public static class ProviderForWebSocket implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForWebSocket(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            WebSocketService webSocketService = parentComponent.getWebSocketService();
            Preconditions.checkNotNull(webSocketService, "Cannot return null from a non-@Nullable component method");
            return webSocketService;
        }
    }

    /**
     * This provider returns the AccountFinder obtained through getAccountFinder().
     */
    public static class ProviderForSession implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForSession(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            AccountFinder accountFinder = parentComponent.getAccountFinder();
            Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
            return accountFinder;
        }
    }

    /**
     * This provider returns the BankingDataRepository obtained through getBankingDataRepository().
     */
    public static class ProviderForUserData implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForUserData(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            BankingDataRepository bankingDataRepository = parentComponent.getBankingDataRepository();
            Preconditions.checkNotNull(bankingDataRepository, "Cannot return null from a non-@Nullable component method");
            return bankingDataRepository;
        }
    }

    /**
     * Yields the parent's application Context, checked non-null on each get().
     */
    public static class ProviderForContext implements Provider {

        public final AppComponent3 parentComponent;

        public ProviderForContext(AppComponent3 parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public Object get() {
            Context context = parentComponent.getApplicationContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    /**
     * Both fields must be set before the builder is passed to the ActivityComponent constructor. A
     * missing parent component fails as soon as any provider or getter runs, and a missing module
     * throws when a module-backed method is called.
     */
    public static final class Builder {

        /**
         * The constructor copies this into parentComponent and into every ProviderFor* instance.
         */
        public AppComponent3 parentComponent;

        /**
         * Read only by the members that need the activity; parent-backed members work without it.
         */
        public ActivityHolder activityModule;

        public Builder() {}
    }

    /**
     * Each ProviderFor* instance holds its own copy of the reference from the builder, so changing
     * this field later affects only the delegating methods.
     */
    public AppComponent3 parentComponent;

    /**
     * Null when the builder had no module; module-backed methods then throw NullPointerException.
     */
    public ActivityHolder moduleInstance;

    /**
     * Null until the first getPermissions call that finds a module.
     */
    public RxPermissions permissions;

    /**
     * This provider and every field below are set once in the constructor and reused by each
     * inject(LogoutActivity) call.
     */
    public ProviderForContext contextProvider;

    public ProviderForUserData userDataProvider;

    public ProviderForSession sessionProvider;

    public ServiceBundleFactory serviceBundleFactory;

    public TurnoverPushViewModelFactory turnoverPushViewModelFactory;

    public StatementsViewModelFactory statementsViewModelFactory;

    public ProviderForWebSocket webSocketProvider;

    public PushWebSocketViewModelFactory pushWebSocketViewModelFactory;

    public PushNotificationSettingsViewModelFactory pushNotificationSettingsViewModelFactory;

    public AffirmationViewModelFactory affirmationViewModelFactory;

    public AuthorizationDeviceDetailViewModelFactory authorizationDeviceDetailViewModelFactory;

    public ServiceProviderFactory serviceProviderFactory;

    public SessionBoundFactory sessionBoundFactory;

    public ContextServiceFactory contextServiceFactory;

    public TransactionViewModelFactory transactionViewModelFactory;

    public ProviderForNetworkStatus networkStatusProvider;

    public ProviderForSettings settingsProvider;

    public ProviderForServices servicesProvider;

    public TokenViewModelFactory tokenViewModelFactory;

    public ProviderForLicenses licenseProvider;

    public ConverterExchangeRateViewModelFactory converterExchangeRateViewModelFactory;

    public EboxAgreementViewModelFactory eboxAgreementViewModelFactory;

    public EboxMessageDetailViewModelFactory eboxMessageDetailViewModelFactory;

    public EBoxMessageListViewModelFactory eBoxMessageListViewModelFactory;

    public ContextRepositoryFactory contextRepositoryFactory;

    public SessionDependentFactory sessionDependentFactory;

    public LimitEditViewModelFactory limitEditViewModelFactory;

    public SingleDependencyProvider singleDependencyProvider;

    public RepositoryViewModelFactory repositoryViewModelFactory;

    public GeoControlEditViewModelFactory geoControlEditViewModelFactory;

    public WebSocketViewModelFactory2 webSocketViewModelFactory2;

    public ElectronicCashLimitViewModelFactory electronicCashLimitViewModelFactory;

    public TransferViewModelFactory transferViewModelFactory;

    public ProviderForTransfers transfersProvider;

    public ProviderForCategories categoriesProvider;

    public LoginViewModelFactory loginViewModelFactory;

    public ProviderForCards cardsProvider;

    public RefreshViewModelFactory refreshViewModelFactory;

    public ProviderForAccounts accountsProvider;

    public OnboardingViewModelFactory onboardingViewModelFactory;

    public OrderRecipientViewModelFactory orderRecipientViewModelFactory;

    public RepositoryProvider repositoryProvider;

    public PushNotificationSettingsViewModelFactory2 pushNotificationSettingsViewModelFactory2;

    public StrongAuthenticationViewModelFactory strongAuthenticationViewModelFactory;

    public WebSocketSessionFactory webSocketSessionFactory;

    public BankingServiceFactory bankingServiceFactory;

    public ProviderForPermissions permissionsProvider;

    public AccountViewModelFactory accountViewModelFactory;

    /**
     * Fully qualified to keep it apart from the imported app.factory.ViewModelFactory.
     */
    public app.transfer.ViewModelFactory viewModelFactory;

    public WebSocketViewModelFactory webSocketViewModelFactory;
}
