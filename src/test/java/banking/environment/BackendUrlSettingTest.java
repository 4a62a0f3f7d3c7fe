package banking.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.core2.SettingsStore;

import at.melnemex.mbanking.services.disposer.model.BankingEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend URLs the environment service hands to Retrofit and the websocket: BuildConfig's per
 * environment, unless the setting names another server (the stand-in on loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendUrlSettingTest {

    @After
    public void clearSetting() {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
    }

    private DisposerServiceImpl environmentService() {
        Context context = RuntimeEnvironment.getApplication();
        return new DisposerServiceImpl(context,
                new SettingsStore(context.getSharedPreferences("settings", Context.MODE_PRIVATE), context));
    }

    @Test
    public void urlsComeFromBuildConfigByEnvironment() {
        DisposerServiceImpl service = environmentService();
        assertEquals("https://mobilebanking.bank.example/international-services",
                service.getBackendUrl(BankingEnvironment.Production));
        assertEquals("wss://secure.banking.example/websocket/nativewebsocket",
                service.getBackendWsUrl(BankingEnvironment.Production));
        // this flavour names no test backend
        assertNull(service.getBackendUrl(BankingEnvironment.Test));
    }

    @Test
    public void theSettingPointsEveryEnvironmentAtTheNamedServer() {
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, "http://127.0.0.1:8080/international-services");
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, "ws://127.0.0.1:8080/websocket/nativewebsocket");
        DisposerServiceImpl service = environmentService();
        assertEquals("http://127.0.0.1:8080/international-services", service.getBackendUrl(BankingEnvironment.Production));
        assertEquals("http://127.0.0.1:8080/international-services", service.getBackendUrl(BankingEnvironment.Test));
        assertEquals("ws://127.0.0.1:8080/websocket/nativewebsocket", service.getBackendWsUrl(BankingEnvironment.Production));
    }
}
