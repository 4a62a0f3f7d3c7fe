package app.di;

import android.content.Context;

import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.adapters.SettlementAccountAdapter;

import app.content.ContentRepository;

import app.encryption.EncryptionHelper;

import app.repository.BankingService;
import app.repository.SessionState;

import app.rootdetection.RootDetector;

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

    app.auth.Authenticator getAuthenticator();

    app.parsing.AccountSelector getTimeProvider();

    token.TokenSession getNotificationService();

    WebSocketService getWebSocketService();

    app.download.FileSaver getDownloadHelper();

    Context getApplicationContext();

    void injectService(PushNotificationSettingsViewModel2 viewModel);

    app.mapping.DepotInformationFactory getOrderMapper();

    app.dialog.DialogManager getDialogManager();

    app.credentials.CredentialStore getGlobalSettings();

    EncryptionHelper getEncryptionHelper();

    RootDetector getTrustManager();

    BankingService getBackendConfig();

    void injectApp(MelneMexApp app);

    app.parsing.AccountFinder getErrorReporter();

    BackendService getBackendService();

    banking.environment.DisposerService getPushTokenProvider();

    ContentRepository getCacheStore();
}
