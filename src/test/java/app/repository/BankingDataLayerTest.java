/*
 * Runs the app's repositories and web socket service against the test server. server, login and
 * await come from AppTest. The tests check how a failed login surfaces, how a server event reaches
 * a web socket listener, and reconnection after a failed handshake. They also check caching of ad
 * articles and statements, and saving and removing an order recipient. server.requestCount()
 * before and after a call shows whether an answer came from the network or from the cache.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.ApiException;
import app.content.ContentRepository;
import app.di.AppContainer;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.models.StrongAuthentication;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.WebSocketServiceImpl;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketConnectedEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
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
public class BankingDataLayerTest extends AppTest {

    /**
     * Trampoline runs main-thread work at once on the calling thread. So blockingFirst gets
     * results that would otherwise wait for a Looper that the test thread never runs.
     */
    @Before
    public void deliverOnCallingThread() {
        // Results are observed on the main thread; the blocking calls below wait on the test thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * blockingFirst rethrows an error wrapped in a RuntimeException; the cause must be an
     * ApiException, which is returned for further checks. A call that answers normally fails with
     * an AssertionError. A wrapped error of another kind fails the assertTrue, with the cause in
     * the message.
     */
    static ApiException apiError(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ApiException);
            return (ApiException) e.getCause();
        }
        throw new AssertionError("the call answered");
    }

    @Test
    public void nonSuccessResultCodeIsApiException() {
        BankingDataRepository repository = AppContainer.component.getBankingDataRepository();
        // A wrong password must come back as an error, not as an empty or partial login.
        ApiException refused = apiError(() -> repository.login("anna", "wrong", null, 0, new ArrayList<>()).blockingFirst());
        // The result code is an Integer and is unboxed to compare with the login-failed code.
        assertEquals(BackendErrorCode.CODE_LOGIN_FAILED.getCode(), refused.getResult().getCode().intValue());
    }

    @Test
    public void transactionEventReachesTheWebSocketListener() throws Exception {
        server.setDeviceDelay(-1);
        BankingDataRepository repository = login("ben", "ben12345");
        WebSocketService webSocket = AppContainer.component.getWebSocketService();
        BlockingQueue<AbstractWebSocketEvent> events = new LinkedBlockingQueue<>();
        // Kept in a variable so the same instance can be removed in the finally block.
        WebSocketService.WebSocketListener listener = events::add;
        webSocket.addWebSocketListener(listener);
        webSocket.connectWebsocket();
        try {
            // poll returns null after 10 seconds without an event, and null fails the instanceof
            // check.
            assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof WebSocketConnectedEvent);
            StrongAuthentication authentication = repository
                    .startStrongAuthentication("D10", StrongAuthenticationType.LOGIN).blockingFirst();
            // The server's approval is what should push the transaction-ready event over the
            // socket.
            assertTrue(server.approve(authentication.getTransactionId()));

            WebSocketTransactionResponseEvent ready = null;
            // Skips other events until the ready event arrives or 10 seconds pass with no event at
            // all.
            for (AbstractWebSocketEvent event; ready == null
                    && (event = events.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (event instanceof WebSocketTransactionResponseEvent
                        && ((WebSocketTransactionResponseEvent) event).getType() == WebsocketNotificationType.TRANSACTION_RESULT_READY) {
                    ready = (WebSocketTransactionResponseEvent) event;
                }
            }
            // Null here means the queue went quiet before a TRANSACTION_RESULT_READY event
            // arrived.
            assertNotNull(ready);
            assertEquals(authentication.getTransactionId(), ready.getTransactionId());
        } finally {
            // Disconnect and unregister even after a failed assertion, so neither the connection
            // nor the listener outlives the test.
            webSocket.disconnectWebsocket();
            webSocket.removeWebSocketListener(listener);
        }
    }

    @Test
    public void webSocketConnectsAgainAfterAFailedHandshake() throws Exception {
        login("ben", "ben12345");
        WebSocketServiceImpl webSocket = (WebSocketServiceImpl) AppContainer.component.getWebSocketService();
        BlockingQueue<AbstractWebSocketEvent> events = new LinkedBlockingQueue<>();
        WebSocketService.WebSocketListener listener = events::add;
        webSocket.addWebSocketListener(listener);
        // Saved so the working URL can be put back after the deliberate failure.
        String url = webSocket.webSocketUrl;
        // the backend's path answers without the upgrade, so the handshake fails
        webSocket.webSocketUrl = url.replace(BackendServer.WEBSOCKET_PATH, BackendServer.BACKEND_PATH);
        webSocket.connectWebsocket();
        try {
            // Waits until the failed handshake has left the service disconnected before
            // reconnecting.
            await(() -> !webSocket.isConnected());
            webSocket.webSocketUrl = url;
            // Same service instance, correct URL again: it must connect after a failed attempt.
            webSocket.connectWebsocket();
            assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof WebSocketConnectedEvent);
        } finally {
            // Restored again in case an assertion failed before the URL was put back.
            webSocket.webSocketUrl = url;
            webSocket.disconnectWebsocket();
            webSocket.removeWebSocketListener(listener);
        }
    }

    @Test
    public void syncIsCachedAndAdsAnswerFromTheDatabaseWithinTheHour() {
        ContentRepository content = AppContainer.component.getContentRepository();
        // Baseline, so the checks below count only the requests made by this test.
        int before = server.requestCount();
        List<AdArticle> synced = content.getAdArticles().blockingFirst();
        // Exactly one request: the sync.
        assertEquals(before + 1, server.requestCount());
        assertFalse(synced.isEmpty());

        // A fresh repository from the component must answer from the database without another
        // request.
        List<AdArticle> cached = AppContainer.component.getContentRepository().getAdArticles().blockingFirst();
        assertEquals(before + 1, server.requestCount());
        assertEquals(synced.size(), cached.size());
    }

    private static List<String> ids(List<Statement> statements) {
        List<String> ids = new ArrayList<>();
        for (Statement statement : statements) {
            ids.add(statement.getId());
        }
        return ids;
    }

    @Test
    public void statementsFirstPageKeepsItsStrongAuthenticationLimitAndIsCached() {
        BankingDataRepository repository = login("anna", "anna1234");
        // The empty list means no statements are loaded yet, so this call fetches the first page
        // from the server.
        StatementsData first = repository.fetchStatements("12345678", false, new ArrayList<>()).blockingFirst();
        // Newest first; without strong authentication the entries older than 90 days stay out.
        assertEquals(java.util.Arrays.asList("S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8", "S9"), ids(first.getStatements()));
        // Set because the 90-day limit cut the page short.
        assertTrue(first.isScaLimit());

        int before = server.requestCount();
        // Passing the first page as the loaded list returns the same nine entries with no request
        // to the server.
        assertEquals(9, repository.fetchStatements("12345678", false, first.getStatements()).blockingFirst().getStatements().size());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void orderRecipientIsSavedListedAndDeleted() {
        BankingDataRepository repository = login("anna", "anna1234");
        int count = repository.fetchRecipientsCached(true).blockingFirst().size();
        OrderRecipient recipient = new OrderRecipient();
        recipient.setRecipientAddress("Carl Gruber");
        recipient.setRecipientIBAN("AT80 1987 0000 7770 0033");
        OrderRecipient saved = repository.saveOrderRecipient(recipient).blockingFirst();
        assertNotNull(saved.getUuid());
        assertEquals("AT801987000077700033", saved.getRecipientIBAN());

        assertEquals(count + 1, repository.fetchRecipientsCached(true).blockingFirst().size());
        assertNotNull(repository.findRecipient(saved.getUuid()));

        // Called with the saved recipient, this removes it: afterwards it cannot be found and the
        // count is back to its starting value.
        repository.addOrderRecipient(saved).blockingFirst();
        assertEquals(null, repository.findRecipient(saved.getUuid()));
        assertEquals(count, repository.fetchRecipientsCached(true).blockingFirst().size());
    }
}
