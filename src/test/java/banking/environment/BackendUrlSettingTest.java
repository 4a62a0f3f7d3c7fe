package banking.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.core2.SettingsStore;

import at.melnemex.mbanking.services.disposer.model.BankingEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend URLs the environment service hands to Retrofit and the websocket: BuildConfig's per
 * environment when no setting names another server (the tests against the stand-ins set one).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendUrlSettingTest {

    private DisposerServiceImpl environmentService() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh SettingsStore with no backend setting, so only the BuildConfig values apply.
        return new DisposerServiceImpl(context,
                new SettingsStore(context.getSharedPreferences("settings", Context.MODE_PRIVATE), context));
    }

    @Test
    public void urlsComeFromBuildConfigByEnvironment() {
        DisposerServiceImpl service = environmentService();
        // The production URLs come from BuildConfig, with the same values on every run.
        assertEquals("https://mobilebanking.bank.example/international-services",
                service.getBackendUrl(BankingEnvironment.Production));
        assertEquals("wss://secure.banking.example/websocket/nativewebsocket",
                service.getBackendWsUrl(BankingEnvironment.Production));
        // this flavour names no test backend
        assertNull(service.getBackendUrl(BankingEnvironment.Test));
    }
}
