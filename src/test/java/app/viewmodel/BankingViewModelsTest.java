/*
 * Tests the app's view models as the screens obtain them, against the banking server on loopback
 * that the inherited server field gives access to. Before each test, a ViewModelFactory is built
 * from a StatementSearchDetailActivity's Dagger component through AppComponent2; each test then
 * logs in with LoginViewModel and drives one view model. await polls a LiveData until it has a
 * value, and first turns an RxJava Observable into such a LiveData. settle runs the main looper
 * for a fixed time when there is no value to wait for. The form tests compare the server's request
 * count before and after to show that nothing was sent.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import app.repository.BankingService;
import app.resource.Resource;
import app.testing.AppTest;
import app.transfer.SepaTransferViewModel;
import app.transfer.TransferType;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.activities.StatementSearchDetailActivity;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The view models as the screens get them (the activity's component -> AppComponent2 -> providerMap)
 * and drive them, against the banking server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class BankingViewModelsTest extends AppTest {

    /**
     * Replaced before each test, so no view model or session state carries over between tests.
     */
    ViewModelFactory viewModels;

    @Before
    public void component() {
        AppComponent2.Builder builder = new AppComponent2.Builder();
        builder.dependencies = Robolectric.buildActivity(StatementSearchDetailActivity.class).get().getDaggerComponent();
        viewModels = builder.build().providerMap();
    }

    /** Waits for a value the view model posts from the network thread. */
    static <T> T await(LiveData<T> live) throws InterruptedException {
        return awaitValue(live::getValue);
    }

    /** The first answer of a call whose result is delivered on the main thread. */
    static <T> T first(io.reactivex.Observable<T> call) throws InterruptedException {
        androidx.lifecycle.MutableLiveData<T> answer = new androidx.lifecycle.MutableLiveData<>();
        // Only the first emission is taken; postValue hands it to the main thread, where await's
        // polling sees it.
        call.take(1).subscribe(answer::postValue);
        return await(answer);
    }

    static void settle() throws InterruptedException {
        // Sleeps 20 ms and idles the main looper 25 times, at least half a second in total, for
        // work whose end produces no value to wait on.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BankingService loginByViewModel(String user, String password) throws InterruptedException {
        LoginViewModel login = viewModels.create(LoginViewModel.class);
        login.login(user, password, true);
        Resource<Login> result = await(login.getLoginResult());
        // If data is missing, the test fails with the error's text as its message, which is "null"
        // when the error is null as well.
        assertNotNull(String.valueOf(result.error), result.data);
        // The logged-in BankingService held by the view model, used by tests for direct calls.
        return login.bankingSession;
    }

    private SepaTransferViewModel sepaForm() throws InterruptedException {
        SepaTransferViewModel form = viewModels.create(SepaTransferViewModel.class);
        // The transfer type is set directly before the accounts load.
        form.transferType = TransferType.SEPA;
        // Feeds the repository's accounts into onAccountsLoaded, which must have chosen a selected
        // account by the time settle returns.
        form.repository.fetchAccounts(false).subscribe(form::onAccountsLoaded);
        settle();
        assertNotNull(form.selectedAccount);
        return form;
    }

    @Test
    public void sepaTransferWithWrongIbanIsRefusedByTheForm() throws Exception {
        loginByViewModel("anna", "anna1234");
        SepaTransferViewModel form = sepaForm();
        form.recipientName.set("Ben Novak");
        form.recipientIdentifier.set("AT381987000055500012");
        form.amount.set("12.50");
        form.paymentReference.set("Cinema");
        // Counted before confirming; an unchanged count after settle shows that the form sent no
        // request.
        int before = server.requestCount();
        form.onConfirm();
        settle();
        assertNotNull(form.ibanErrorMessage.get());
        // formLive stays without a value, so the refused form led to nothing further.
        assertEquals(null, form.formLive.getValue());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void sepaFormMarksAMissingNameAndAnAmountOverTheLimitAndSendsNothing() throws Exception {
        loginByViewModel("anna", "anna1234");
        SepaTransferViewModel form = sepaForm();
        // A name of only spaces counts as missing, as recipientNameError shows.
        form.recipientName.set("  ");
        form.recipientIdentifier.set("AT381987000055500011");
        form.amount.set("1500.00");
        form.paymentReference.set("Cinema");
        int before = server.requestCount();
        form.onConfirm();
        settle();
        assertTrue(form.recipientNameError.get());
        assertNotNull(form.recipientNameErrorMessage.get());
        assertNotNull(form.amountError.get());
        // The identifier passes here, so only the name and the amount are marked.
        assertEquals(null, form.ibanErrorMessage.get());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void eboxMessageDeletedFromItsDetail() throws Exception {
        BankingService session = loginByViewModel("anna", "anna1234");
        EBoxSearchFilter filter = new EBoxSearchFilter();
        filter.setEboxUuid("E1");
        EBoxMessage message = null;
        for (EBoxMessage each : first(session.searchEBoxMessages(filter, false))) {
            // Keeps the last message with uuid M1 from the first emission of the search, or null
            // if there is none.
            message = "M1".equals(each.getUuid()) ? each : message;
        }

        EboxMessageDetailViewModel detail = viewModels.create(EboxMessageDetailViewModel.class);
        detail.loadDetail(message);
        detail.refresh();
        // The detail's result must carry TRUE after refresh.
        assertEquals(Boolean.TRUE, await(detail.getResult()).data);

        // The second search passes true instead of false, and M1 must no longer be among its
        // results.
        for (EBoxMessage each : first(session.searchEBoxMessages(filter, true))) {
            assertFalse("M1".equals(each.getUuid()));
        }
    }

    @Test
    public void deviceAddedGetsItsActivationCodeOnceTheDefaultDeviceApproves() throws Exception {
        loginByViewModel("anna", "anna1234");
        AuthorizationDeviceViewModel add = viewModels.create(AuthorizationDeviceViewModel.class);
        // The websocket is connected before the transaction is confirmed; after the device list
        // arrives, D1 must be the selected device.
        add.connectWebsocket();
        add.confirmTransaction();
        await(add.getDevicesLiveData());
        assertEquals("D1", add.getSelectedDevice().getId());

        add.name.set("New tablet");
        add.onSaveClicked(null);
        // The value posted on messages is the transaction id passed to startTransaction below.
        String transaction = await(add.messages).data;
        // The stand-in's device approves after its delay; the event reaches the view model.
        await(() -> add.transactionEvents.getValue() != null
                && add.transactionEvents.getValue().data.getType() == WebsocketNotificationType.TRANSACTION_RESULT_READY);

        add.startTransaction(transaction, TransactionType.ADD_NEW_DEVICE);
        // Starting the transaction after the ready event yields an activation code, which the
        // displayed text must contain.
        AuthorizationDeviceActivationCode code = await(add.getResultState()).data;
        assertNotNull(code.getActivationCode());
        assertTrue(add.getActivationCodeText().get().contains(code.getActivationCode()));
        // Called directly because this view model was made by the factory, not obtained from a
        // ViewModelStore that would clear it.
        add.onCleared();
    }

    @Test
    public void deviceWithoutNameIsRefusedBeforeAnyCall() throws Exception {
        loginByViewModel("anna", "anna1234");
        AuthorizationDeviceViewModel add = viewModels.create(AuthorizationDeviceViewModel.class);
        int before = server.requestCount();
        add.name.set("  ");
        add.onSaveClicked(null);
        assertTrue(add.getNameLoading().get());
        assertNotNull(add.getNameError().get());
        // The blank name is rejected locally: a name error is set and the server's request count
        // is unchanged.
        assertEquals(before, server.requestCount());
    }
}
