package app.di;

import android.content.Context;

import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.adapters.SettlementAccountAdapter;

import app.content.ContentRepository;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import app.repository.BankingDataRepository;
import app.repository.SessionState;

import com.scottyab.rootbeer.RootBeer;

import app.tan.TanInputForm;

import app.viewmodel.PushNotificationSettingsViewModel2;

/**
 * Getter names here often differ from their return types, for example getTimeProvider returns an
 * AccountSelector and getTrustManager a RootDetector; pick a method by its type, not its name.
 */
public interface AppComponent3 {
    SessionState getAccountRepository();

    app.userdata.UserDataStore getRequestFactory();

    /**
     * Assigns members of a TanInputForm that already exists instead of returning an object.
     */
    void injectFragment(TanInputForm fragment);

    void injectActivityHelper(SettlementAccountAdapter adapter);

    app.clock.ClockSource getAuthenticator();

    app.accounts.AccountSelector getTimeProvider();

    token.TokenSession getNotificationService();

    WebSocketService getWebSocketService();

    app.download.FileSaver getDownloadHelper();

    Context getApplicationContext();

    void injectService(PushNotificationSettingsViewModel2 viewModel);

    app.mapping.DepotInformationFactory getOrderMapper();

    app.preferences.PreferenceStore getDialogManager();

    app.credentials.CredentialStore getGlobalSettings();

    LogConfigurator getEncryptionHelper();

    RootBeer getTrustManager();

    BankingDataRepository getBackendConfig();

    void injectApp(MelneMexApp app);

    accounts.AccountFinder getErrorReporter();

    BackendService getBackendService();

    banking.environment.DisposerService getPushTokenProvider();

    ContentRepository getCacheStore();
}
