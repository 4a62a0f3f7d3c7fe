package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import api.ApiException;
import app.content.ContentRepository;
import app.di.AppContainer;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.StrongAuthentication;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketConnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import banking.environment.DisposerServiceImpl;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/**
 * The data layer as the app wires it (AppComponentImpl over app/di2: Retrofit, OkHttp, Gson)
 * against the banking server stand-in on loopback, reached through the backend URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class BankingDataLayerTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, server.url());
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, server.wsUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void deliverOnCallingThread() {
        // Results are observed on the main thread; the blocking calls below wait on the test thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxAndroidPlugins.reset();
    }

    private BankingDataRepository login(String user, String password) {
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        Login login = repository.login(user, password, null, 0, new ArrayList<>()).blockingFirst();
        assertNotNull(login.getSessionId());
        return repository;
    }

    @Test
    public void loginThenAccountsCarryTheSession() {
        BankingDataRepository repository = login("anna", "anna1234");
        assertEquals(repository.getSessionId(), repository.getAppState().userName);

        List<AAccount> accounts = repository.fetchAccounts(true).blockingFirst();
        boolean found = false;
        for (AAccount account : accounts) {
            found |= "12345678".equals(account.getNumber());
        }
        assertTrue(found);
    }

    @Test
    public void nonSuccessResultCodeIsApiException() {
        BankingDataRepository repository = AppContainer.component.getBackendConfig();
        try {
            repository.login("anna", "wrong", null, 0, new ArrayList<>()).blockingFirst();
            fail("login with a wrong password answered");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            assertTrue(String.valueOf(cause), cause instanceof ApiException);
            assertEquals(BackendErrorCode.CODE_LOGIN_FAILED.getCode(),
                    ((ApiException) cause).getResult().getCode().intValue());
        }
    }

    @Test
    public void transactionEventReachesTheWebSocketListener() throws Exception {
        server.setDeviceDelay(-1);
        BankingDataRepository repository = login("ben", "ben12345");
        WebSocketService webSocket = AppContainer.component.getWebSocketService();
        BlockingQueue<AbstractWebSocketEvent> events = new LinkedBlockingQueue<>();
        WebSocketService.WebSocketListener listener = events::add;
        webSocket.addWebSocketListener(listener);
        webSocket.connectWebsocket();
        try {
            assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof WebSocketConnectedEvent);
            StrongAuthentication authentication = repository
                    .startStrongAuthentication("D10", StrongAuthenticationType.LOGIN).blockingFirst();
            assertTrue(server.approve(authentication.getTransactionId()));

            WebSocketTransactionResponseEvent ready = null;
            for (AbstractWebSocketEvent event; ready == null
                    && (event = events.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (event instanceof WebSocketTransactionResponseEvent
                        && ((WebSocketTransactionResponseEvent) event).getType() == WebsocketNotificationType.TRANSACTION_RESULT_READY) {
                    ready = (WebSocketTransactionResponseEvent) event;
                }
            }
            assertNotNull(ready);
            assertEquals(authentication.getTransactionId(), ready.getTransactionId());
        } finally {
            webSocket.disconnectWebsocket();
            webSocket.removeWebSocketListener(listener);
        }
    }

    @Test
    public void syncIsCachedAndAdsAnswerFromTheDatabaseWithinTheHour() {
        ContentRepository content = AppContainer.component.getCacheStore();
        int before = server.requestCount();
        List<AdArticle> synced = content.getAdArticles().blockingFirst();
        assertEquals(before + 1, server.requestCount());
        assertFalse(synced.isEmpty());

        List<AdArticle> cached = AppContainer.component.getCacheStore().getAdArticles().blockingFirst();
        assertEquals(before + 1, server.requestCount());
        assertEquals(synced.size(), cached.size());
    }
}
