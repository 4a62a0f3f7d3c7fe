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
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.models.StrongAuthentication;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.models.TransferState;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.WebSocketService;
import at.melnemex.mbanking.services.backend.model.requests.EBoxConfirmationType;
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

    private static List<String> ids(List<Statement> statements) {
        List<String> ids = new ArrayList<>();
        for (Statement statement : statements) {
            ids.add(statement.getId());
        }
        return ids;
    }

    private static ApiException apiError(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ApiException);
            return (ApiException) e.getCause();
        }
        throw new AssertionError("the call answered");
    }

    @Test
    public void statementsArePagedAfterTheLastShownAndCachedWithoutStrongAuthentication() {
        BankingDataRepository repository = login("anna", "anna1234");
        StatementsData first = repository.fetchStatements("12345678", false, new ArrayList<>()).blockingFirst();
        // Newest first; without strong authentication the entries older than 90 days stay out.
        assertEquals(java.util.Arrays.asList("S1", "S2", "S3", "S4", "S5", "S6", "S7", "S8", "S9"), ids(first.getStatements()));
        assertTrue(first.isScaLimit());

        int before = server.requestCount();
        assertEquals(9, repository.fetchStatements("12345678", false, first.getStatements()).blockingFirst().getStatements().size());
        assertEquals(before, server.requestCount());

        StatementsData page = repository.backend.getStatements(repository.getSessionId(), "12345678", 3, "S4").blockingFirst();
        assertEquals(java.util.Arrays.asList("S5", "S6", "S7"), ids(page.getStatements()));
    }

    @Test
    public void transferWaitsForItsTanThenIsExecuted() {
        BankingDataRepository repository = login("carl", "carl1234");
        TransferData transfer = new TransferData();
        transfer.settlementAccount = "77700033";
        transfer.accountIdentifier = "AT381987000055500011";
        transfer.recipient = "Ben Novak";
        transfer.authenticationMethodName = repository.getAuthenticationMethod().getMethodName();
        transfer.amount = new Amount("30.00", "EUR");
        transfer.reasonOfPayment = "Dinner";
        transfer.executionDate = java.util.Calendar.getInstance();
        TransferData sent = repository.submitTransfer(transfer).blockingFirst();
        assertNotNull(sent.txReference);
        // carl signs by TAN: the order waits for the second step with the TAN.
        apiError(() -> repository.executeTransaction(sent.txReference, TransactionType.ORDER).blockingFirst());

        transfer.txReference = sent.txReference;
        transfer.signature = new at.melnemex.mbanking.models.Signature(server.bank().tan(sent.txReference));
        repository.submitTransfer(transfer).blockingFirst();
        TransactionResult result = repository.executeTransaction(sent.txReference, TransactionType.ORDER).blockingFirst();
        assertEquals(TransferState.EXECUTED, result.getTransferState());
        assertEquals("50.00", repository.fetchAccounts(true).blockingFirst().get(0).getBalance().amount.toPlainString());
    }

    @Test
    public void eboxMessageIsConfirmedThenDeleted() {
        BankingDataRepository repository = login("anna", "anna1234");
        List<EBox> boxes = repository.fetchEBoxes().blockingFirst();
        assertEquals("E1", boxes.get(0).getUuid());
        EBoxSearchFilter filter = new EBoxSearchFilter();
        filter.setEboxUuid("E1");
        List<EBoxMessage> messages = repository.searchEBoxMessages(filter, false).blockingFirst();
        assertTrue(ids2(messages).contains("M2"));

        EBoxMessage confirmed = repository.confirmEBoxMessage("M2", EBoxConfirmationType.ACCEPTED).blockingFirst();
        assertNotNull(confirmed.getConfirmedAt());
        repository.checkIban("M2").blockingFirst();

        assertFalse(ids2(repository.searchEBoxMessages(filter, true).blockingFirst()).contains("M2"));
    }

    private static List<String> ids2(List<EBoxMessage> messages) {
        List<String> ids = new ArrayList<>();
        for (EBoxMessage message : messages) {
            ids.add(message.getUuid());
        }
        return ids;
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

        repository.addOrderRecipient(saved).blockingFirst();
        assertEquals(null, repository.findRecipient(saved.getUuid()));
        assertEquals(count, repository.fetchRecipientsCached(true).blockingFirst().size());
    }
}
