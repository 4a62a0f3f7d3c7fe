/*
 * Declares the application-level services: getters that return shared or freshly built objects,
 * and inject methods that fill fields on the object passed in. AppComponentImpl implements it, and
 * DaggerComponent extends it so ActivityComponent can forward each call to an AppComponent3
 * parent.
 */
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

public interface AppComponent3 {
    SessionState getSessionState();

    app.userdata.UserDataStore getUserDataStore();

    /**
     * Inject-style methods return nothing; they assign fields on the argument.
     */
    void injectFragment(TanInputForm fragment);

    void injectActivityHelper(SettlementAccountAdapter adapter);

    app.clock.ClockSource getClockSource();

    app.accounts.AccountSelector getAccountSelector();

    token.TokenSession getTokenSession();

    WebSocketService getWebSocketService();

    app.download.FileSaver getDownloadHelper();

    Context getApplicationContext();

    void injectService(PushNotificationSettingsViewModel2 viewModel);

    app.mapping.DepotInformationFactory getDepotInformationFactory();

    app.preferences.PreferenceStore getPreferenceStore();

    app.credentials.CredentialStore getGlobalSettings();

    LogConfigurator getLogConfigurator();

    RootBeer getRootBeer();

    /**
     * ActivityComponent's ProviderForUserData and several of its injections call this. In
     * AppComponentImpl it returns a new repository on each call.
     */
    BankingDataRepository getBankingDataRepository();

    void injectApp(MelneMexApp app);

    accounts.AccountFinder getAccountFinder();

    BackendService getBackendService();

    banking.environment.DisposerService getDisposerService();

    ContentRepository getContentRepository();
}
