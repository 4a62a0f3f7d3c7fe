/*
 * Drives the app's transfer screens end to end under Robolectric: each test logs in through the
 * repository, opens a screen with fromDrawer, fills the view model's observable fields, clicks the
 * real buttons and then checks the screen that follows or the balances and orders the server
 * reports afterwards. Pickers follow one pattern: pickerOf idles the main looper, captures the
 * intent started for a result and builds that activity, the test acts in it, and returnResult
 * hands its result back to the caller. Asynchronous steps are bridged by await polling a
 * condition, and repository calls go through onTestThread. The static server is shared by all
 * tests, so its device delay must be set again whenever a test replaces it.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import app.adapters.OrderRecipientAdapter;
import app.adapters.OrderStateAdapter;
import app.databinding2.LoginFormBindingBase;
import app.di.AppContainer;
import app.payment.ConstantSymbolFragment;
import app.payment.SepaSubmitFragment;
import app.payment.TanAuthFragment;
import app.payment.TemplateSelectionFragment;
import app.repository.BankingDataRepository;
import app.screens.OrderRecipientDetailFragment;
import app.screens.OrderStateDetailsFragment;
import app.screens.QrScannerFragment;
import app.screens.TransferStateFragment;
import app.selftransfer.SelfTransferSubmitFragment;
import app.testing.AppTest;
import app.transfer.ui.AccountSelectionFragment;
import app.transfer.ui.TransferConfirmFragment;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.OrderRecipientDetailActivity;
import at.melnemex.mbanking.activities.OrderRecipientListActivity;
import at.melnemex.mbanking.activities.QrScannerActivity;
import at.melnemex.mbanking.activities.SettingsActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.TransferStateActivity;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.activities.recognition.QRCodeInfoActivity;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.activities.transfers.sepa.ConstantSymbolActivity;
import at.melnemex.mbanking.activities.transfers.sepa.TemplateActivity;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.uielements.CurrencyEditText;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import org.apache.commons.lang3.time.DateUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The transfer jobs as the home screen's drawer opens them, against the banking server stand-in:
 * SEPA from the savings account, a self transfer dated today, an SK transfer with a constant symbol
 * signed by TAN, a CZ domestic transfer by account number and bank code, a CZ payment QR code into
 * the form, the order history (repeat, card orders), a payee edited in the settings, and the
 * template picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BksApp.class)
public class TransferFlowTest extends AppTest {

    /**
     * Runs once before any test of the class, so the delay holds for every test as long as the
     * same server object stays in place.
     */
    @BeforeClass
    public static void deviceSignsAfter300Ms() {
        server.setDeviceDelay(300);
    }

    /** Logs in as the login screen does (the login, then the KYC state it loads). */
    static BankingDataRepository loginWithKyc(String user, String password) {
        // The repository comes back logged in, and the KYC state is fetched on it before any
        // screen opens, as the login screen would do.
        BankingDataRepository repository = login(user, password);
        // fetchKycState runs on the test thread through onTestThread, so the state is present when
        // the form's own checks read it.
        onTestThread(repository::fetchKycState);
        return repository;
    }

    /** The screen the activity started for a result, up and running. */
    static <T extends Activity> T pickerOf(Activity caller, ShadowActivity.IntentForResult[] request, Class<T> type) {
        // The click that opened the picker only queues its start; idling the main looper lets it
        // reach the shadow before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request goes into a one-slot array so the caller keeps it for returnResult while the
        // method returns the picker itself.
        request[0] = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        // The picker is built from the same intent the caller sent, so its extras match those a
        // real start would carry; setup runs it through to resumed.
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    /** Hands the picker's result back to the screen that asked for it. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity picker) {
        // Passing the picker's result back only makes sense once it has set that result and
        // finished, so an unfinished picker fails here.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling again lets whatever onActivityResult posts to the main looper run before the test
        // reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the account in the account picker the view opens. */
    static void pickAccount(TransferActivity activity, View opener, String number) throws Exception {
        opener.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AccountSelectionActivity picker = pickerOf(activity, request, AccountSelectionActivity.class);
        AccountSelectionFragment list = picker.accountFragment;
        // The adapter's list is filled asynchronously, so the row search waits until it holds at
        // least one account.
        await(() -> list.accountAdapter.accounts != null && !list.accountAdapter.accounts.isEmpty());
        int row = -1;
        // The loop does not stop at a match, so if a number appears twice the last such row is the
        // one clicked.
        for (int i = 0; i < list.accountAdapter.accounts.size(); i++) {
            if (number.equals(list.accountAdapter.accounts.get(i).getNumber())) {
                row = i;
            }
        }
        // If no row holds the number, row stays at -1 and the assertion names the missing account.
        assertTrue(number + " offered", row >= 0);
        // Clicking the row at its own position and id is what makes the picker set its result and
        // finish, which returnResult then checks.
        list.accountList.getListView().performItemClick(null, row, row);
        returnResult(activity, request[0], picker);
    }

    @SuppressWarnings("unchecked")
    static <T> T first(List<?> items, Predicate<T> test) {
        for (Object item : items) {
            if (test.test((T) item)) {
                return (T) item;
            }
        }
        return null;
    }

    static BigDecimal balance(BankingDataRepository repository, String number) {
        // The accounts are fetched fresh from the server each call, so two calls around a booking
        // show its effect on the balance.
        for (AAccount account : onTestThread(() -> repository.fetchAccounts(true))) {
            if (number.equals(account.getNumber())) {
                // Only the amount is returned; assertEquals on two BigDecimal values also compares
                // their scale, so 25.00 and 25.0 would not match.
                return account.getBalance().getAmount();
            }
        }
        // An unknown account number fails the test with the number as its message instead of
        // returning null.
        throw new AssertionError(number);
    }

    /** Confirms the order once its device is chosen (the stand-in's device signs it); the result screen follows. */
    static void confirmOnDevice(TransferActivity activity, Class<?> result) throws InterruptedException {
        // The positive button is waited for until it is enabled, since clicking it before the
        // device is chosen would do nothing.
        await(() -> content(activity) instanceof TransferConfirmFragment
                && ((TransferConfirmFragment) content(activity)).getPositiveButton().isEnabled());
        ((TransferConfirmFragment) content(activity)).getPositiveButton().performClick();
        // With the server's device delay in place, the result screen appears only after that
        // delay, so the wait covers it.
        await(() -> result.isInstance(content(activity)));
    }

    /** Picks the constant symbol in the picker the form's label opens; the text of its row. */
    static String pickConstantSymbol(TransferActivity activity, NewTransferFragment form, int symbols, String symbol) throws Exception {
        form.binding.label.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ConstantSymbolActivity picker = pickerOf(activity, request, ConstantSymbolActivity.class);
        ConstantSymbolFragment list = (ConstantSymbolFragment) picker.getSupportFragmentManager().findFragmentById(R.id.content);
        ListView rows = list.listView.getListView();
        // Rows sit one position after their entries in the string array, so for an entry at index
        // 0 the row is 1; a symbol missing from the array gives indexOf -1 and therefore row 0.
        int row = 1 + Arrays.asList(picker.getResources().getStringArray(symbols)).indexOf(symbol);
        // The row's view is rendered before the click so its label can be read afterwards; it is
        // the picker's own text, which the form is expected to show too.
        View shown = rows.getAdapter().getView(row, null, rows);
        rows.performItemClick(null, row, row);
        returnResult(activity, request[0], picker);
        return ((TextView) shown.findViewById(R.id.symbol_name)).getText().toString();
    }

    /** The TAN step once it holds the reference of its order. */
    static TanAuthFragment tanStep(TransferActivity activity) throws InterruptedException {
        // The fragment can show before its order reference arrives; the tests need that reference
        // to ask the server for the matching TAN.
        await(() -> content(activity) instanceof TanAuthFragment && ((TanAuthFragment) content(activity)).txReference != null);
        return (TanAuthFragment) content(activity);
    }

    @Test
    public void sepaTransferFromSavingsIsBooked() throws Exception {
        BankingDataRepository repository = loginWithKyc("anna", "anna1234");
        // The balance is read before the transfer so the booking can be checked as an exact
        // difference.
        BigDecimal before = balance(repository, "12345686");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        await(() -> model.selectedAccount != null);
        // Before any choice the form shows the default account; the picker then switches the
        // source to another account.
        assertEquals("12345678", model.selectedAccount.getNumber());
        pickAccount(activity, form.binding.sourceAccount, "12345686");
        assertEquals("12345686", model.selectedAccount.getNumber());

        model.recipientName.set("Max Muster");
        model.recipientIdentifier.set("AT611904300234573201");
        // Leaving the recipient field is what triggers the form's check of the recipient, so it is
        // called by hand after setting the identifier.
        model.onRecipientFocusChanged(false);
        model.amount.set("25.00");
        model.paymentReference.set("Rent");
        form.binding.submitButton.performClick();

        // confirmation: the device is chosen, the order signed on it, the result shown
        confirmOnDevice(activity, SepaSubmitFragment.class);
        // The savings account is expected to drop by exactly 25.00 once the device has signed.
        assertEquals(before.subtract(new BigDecimal("25.00")), balance(repository, "12345686"));
    }

    @Test
    public void selfTransferDatedTodayIsBooked() throws Exception {
        BankingDataRepository repository = loginWithKyc("anna", "anna1234");
        BigDecimal before = balance(repository, "12345686");
        TransferActivity activity = fromDrawer(SplashActivity.class, 101L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        // The self transfer form loads a source and a target account, so both must be present
        // before the target is switched.
        await(() -> model.selectedAccount != null && model.targetAccount != null);
        pickAccount(activity, form.binding.targetAccount, "12345686");
        assertEquals("12345686", model.targetAccount.getNumber());
        // The execution date defaults to the current day, checked by calendar day so the time of
        // day does not matter.
        assertTrue(DateUtils.isSameDay(new Date(), model.executionDate));

        model.amount.set("40.00");
        form.binding.submitButton.performClick();
        confirmOnDevice(activity, SelfTransferSubmitFragment.class);
        // Here the chosen account is the target, so its balance rises by 40.00 instead of falling.
        assertEquals(before.add(new BigDecimal("40.00")), balance(repository, "12345686"));
    }

    @Test
    public void skTransferWithAConstantSymbolIsSignedByTan() throws Exception {
        loginWithKyc("carl", "carl1234");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        // The form's account loads asynchronously; the KYC notice is only checked after it.
        await(() -> model.selectedAccount != null);
        // carl's identification needs renewing: the form says so and stays open
        assertNotNull(form.getChildFragmentManager().findFragmentByTag("KYCINFO"));
        pickAccount(activity, form.binding.sourceAccount, "77700041");

        // the constant symbol picker: its rows name each symbol, the picked one shows in the form
        assertEquals("0308 - Payment for services", pickConstantSymbol(activity, form, R.array.constant_symbols_sk, "0308"));
        // The form's label must carry the same text the picker row showed, number and name
        // together.
        assertEquals("0308 - Payment for services", model.constantSymbolLabel.get());

        model.recipientName.set("Jana Novakova");
        model.recipientIdentifier.set("SK3112000000198742637541");
        model.onRecipientFocusChanged(false);
        model.amount.set("30.00");
        model.variableSymbol.set("2024001");
        form.binding.submitButton.performClick();
        // This order is signed by TAN, so no device is waited for; the confirm button is clicked
        // as soon as the confirm screen shows.
        await(() -> content(activity) instanceof TransferConfirmFragment);
        ((TransferConfirmFragment) content(activity)).getPositiveButton().performClick();

        // TAN step: a wrong TAN is answered at the TAN field, the right one books the order
        TanAuthFragment tan = tanStep(activity);
        // A wrong TAN is built to differ from the real one: if the server's TAN is 000000 the test
        // sends 111111, otherwise it sends 000000.
        tan.tanInput.setText("000000".equals(server.bank().tan(tan.txReference)) ? "111111" : "000000");
        tan.getPositiveButton().performClick();
        // The refusal shows at the TAN field and the step stays open, so the right TAN can be sent
        // on the same screen.
        await(() -> tan.errorTanView.getVisibility() == View.VISIBLE);
        assertEquals("Wrong TAN", tan.errorTanView.getText().toString());
        tan.tanInput.setText(server.bank().tan(tan.txReference));
        tan.getPositiveButton().performClick();
        await(() -> content(activity) instanceof SepaSubmitFragment);

        // The login's repository was not kept in this test, so the app's own repository is used to
        // read the account's first listed transfer.
        Transfer sent = onTestThread(() -> AppContainer.component.getBankingDataRepository().fetchTransfers("77700041", true, new ArrayList<>())).get(0);
        // The constant and variable symbols set in the form are expected on the booked order
        // unchanged.
        assertEquals("0308", sent.getConstantSymbol());
        assertEquals("2024001", sent.getVariableSymbol());
    }

    @Test
    public void tanSentWithoutAConnectionSaysSo() throws Exception {
        loginWithKyc("carl", "carl1234");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        await(() -> model.selectedAccount != null);
        pickAccount(activity, form.binding.sourceAccount, "77700041");
        model.recipientName.set("Jana Novakova");
        model.recipientIdentifier.set("SK3112000000198742637541");
        model.onRecipientFocusChanged(false);
        model.amount.set("30.00");
        form.binding.submitButton.performClick();
        await(() -> content(activity) instanceof TransferConfirmFragment);
        ((TransferConfirmFragment) content(activity)).getPositiveButton().performClick();
        TanAuthFragment tan = tanStep(activity);
        // The right TAN is entered first, so the only thing that can fail the step is the missing
        // connection.
        tan.tanInput.setText(server.bank().tan(tan.txReference));

        // the connection is gone when the TAN is sent
        server.shutdown();
        try {
            tan.getPositiveButton().performClick();
            await(() -> tan.errorTanView.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.error_no_connection_no_data), tan.errorTanView.getText().toString());
        } finally {
            server = startBank();
            // The device delay was set on the old server object, so the new one gets it again.
            server.setDeviceDelay(300);
        }
    }

    @Test
    public void czDomesticTransferIsBookedUnderTheIbanTheBankMakes() throws Exception {
        BankingDataRepository repository = loginWithKyc("carl", "carl1234");
        // The CZK account's balance is read before the transfer for the same exact-difference
        // check.
        BigDecimal before = balance(repository, "77700058");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        await(() -> model.selectedAccount != null);
        pickAccount(activity, form.binding.sourceAccount, "77700058");
        // The CZ form uses its own array of constant symbols; only the pick matters here, not the
        // row's text.
        pickConstantSymbol(activity, form, R.array.constant_symbols_cz, "0308");
        model.recipientName.set("Josef Novak");
        // A domestic CZ account is entered as prefix, number and bank code instead of an IBAN.
        model.accountPrefix.set("19");
        model.recipientIdentifier.set("2000145399");
        model.amount.set("480.50");

        // a letter O for the zero passes the form's checks; the bank finds no IBAN and the form says so
        model.bankIdentifier.set("O800");
        form.binding.submitButton.performClick();
        // The refusal quotes the account as prefix-number/bank code, with the letter O kept as
        // typed.
        String refusal = "No IBAN for account number 19-2000145399/O800";
        // The refusal is found by scanning every TextView under the window's decor view for that
        // exact text.
        await(() -> views(activity.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> refusal.equals(t.getText().toString())));
        // After the refusal the form is still the content, so nothing was sent for confirmation.
        assertTrue(content(activity) instanceof NewTransferFragment);

        model.bankIdentifier.set("0800");
        form.binding.submitButton.performClick();
        await(() -> content(activity) instanceof TransferConfirmFragment);
        // With bank code 0800 the IBAN holds the bank code, then the prefix padded to six digits
        // (000019), then the ten-digit number 2000145399.
        assertEquals("CZ6508000000192000145399", ((TransferConfirmFragment) content(activity)).form.getAccountIdentifierAsIban());
        ((TransferConfirmFragment) content(activity)).getPositiveButton().performClick();
        TanAuthFragment tan = tanStep(activity);
        tan.tanInput.setText(server.bank().tan(tan.txReference));
        tan.getPositiveButton().performClick();
        await(() -> content(activity) instanceof SepaSubmitFragment);

        assertEquals(before.subtract(new BigDecimal("480.50")), balance(repository, "77700058"));
        Transfer sent = onTestThread(() -> repository.fetchTransfers("77700058", true, new ArrayList<>())).get(0);
        // The booked order carries the IBAN, not the domestic form the user typed.
        assertEquals("CZ6508000000192000145399", sent.getAccountIdentifier());
        assertEquals("0308", sent.getConstantSymbol());
    }

    @Test
    public void czPaymentQrCodeFillsTheForm() throws Exception {
        loginWithKyc("carl", "carl1234");
        // The camera permission is granted up front, so the scanner does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        SepaTransferViewModel model = form.viewModel;
        await(() -> model.selectedAccount != null);
        // a CZK account is a source of the form too
        pickAccount(activity, form.binding.sourceAccount, "77700058");
        // After the switch to the CZK account the number field allows ten digits, the length of
        // 2000145399.
        assertEquals(10, (int) model.accountNumberMaxLength.get());

        // The paste button opens the QR scanner for a result, which pickerOf then captures.
        form.binding.pasteButton.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        QrScannerActivity scanner = pickerOf(activity, request, QrScannerActivity.class);
        // the first scan explains the QR transfer; its button goes on to the scanner
        QRCodeInfoActivity info = Robolectric.buildActivity(QRCodeInfoActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.qrScanStart).performClick();
        assertTrue(info.isFinishing());
        QrScannerFragment camera = (QrScannerFragment) content(scanner);
        // The payload is in the SPD format of asterisk-separated key:value fields: IBAN, amount,
        // currency, variable symbol, message and recipient name.
        camera.handleScanResult(new Result("SPD*1.0*ACC:CZ6508000000192000145399*AM:480.50*CC:CZK*X-VS:1234567890*MSG:Invoice 42*RN:Josef Novak",
                null, null, BarcodeFormat.QR_CODE), null);
        // The scanned result goes back to the form the same way as any picker's result.
        returnResult(activity, request[0], scanner);

        // The source account stays the one picked before the scan.
        assertEquals("77700058", model.selectedAccount.getNumber());
        assertEquals("Josef Novak", model.recipientName.get());
        // The IBAN from the code is split back into domestic parts: prefix 000019, number
        // 2000145399 and bank code 0800, as the IBAN holds them.
        assertEquals("000019", model.accountPrefix.get());
        assertEquals("2000145399", model.recipientIdentifier.get());
        assertEquals("0800", model.bankIdentifier.get());
        assertEquals("1234567890", model.variableSymbol.get());
        assertEquals("Invoice 42", model.paymentReference.get());
    }

    @Test
    public void orderHistoryListsTheOrderAndItsRepeatFillsTheForm() throws Exception {
        BankingDataRepository repository = loginWithKyc("anna", "anna1234");
        // a transfer and a card order, each approved on anna's device
        TransferData order = deviceSignedOrder("Repeat Me", "AT611904300234573201", "12.30");
        order.setPaymentReference("Invoice 7");
        server.approve(onTestThread(() -> repository.submitTransfer(order)).getTxReference());
        GeoControlEdit geo = new GeoControlEdit();
        geo.accountNumber = "12345678";
        geo.cardIndex = "01";
        geo.status = GeoControlStatus.ACTIVE;
        geo.authenticationMethodName = "kobil";
        geo.authenticationDeviceId = "D1";
        // A card order is created the same way, on card index 01 of the default account, so the
        // history has an entry of each kind.
        server.approve(onTestThread(() -> repository.updateGeoControlState("12345678", geo)).getTxReference());

        // drawer item 4: the default account's orders
        TransferStateActivity history = fromDrawer(SplashActivity.class, 4L, TransferStateActivity.class);
        TransferStateFragment list = (TransferStateFragment) content(history);
        Predicate<Transfer> repeatMe = t -> "Repeat Me".equals(t.getRecipientName());
        // The history list loads asynchronously; the order is found by its recipient name rather
        // than by position.
        await(() -> first(list.adapter.items, repeatMe) != null);
        list.adapter.listener.onTransferClick(first(list.adapter.items, repeatMe));
        TransferStateDetailActivity detail = next(history, TransferStateDetailActivity.class);
        // the repeat button shows before the order's account has come, which gives it its action
        View repeat = detail.findViewById(R.id.repeatOrder);
        // The details become visible once the order's account has arrived; only then is the repeat
        // button checked and clicked.
        await(() -> detail.findViewById(R.id.transfer_details).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, repeat.getVisibility());
        repeat.performClick();
        TransferActivity again = next(detail, TransferActivity.class);
        SepaTransferViewModel model = ((NewTransferFragment) content(again)).viewModel;
        // The repeated form fills asynchronously, so the test waits for the recipient name before
        // checking the other fields.
        await(() -> "Repeat Me".equals(model.recipientName.get()));
        assertEquals("12345678", model.selectedAccount.getNumber());
        assertEquals("AT611904300234573201", model.recipientIdentifier.get());
        assertEquals("12.30", model.amount.get());
        assertEquals("Invoice 7", model.paymentReference.get());

        // the screen's account choice: the card shows its card orders
        shadowOf(history).clickMenuItem(R.id.account);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView accounts = choice.getListView();
        // The card is the last row of the dialog; its label ends in the card index 01 given to the
        // card order.
        int card = accounts.getCount() - 1;
        assertTrue(accounts.getAdapter().getItem(card).toString().endsWith(" / 01"));
        accounts.performItemClick(null, card, card);
        // Choosing the card swaps in a new fragment, so the wait checks both that the content
        // changed and that its order list holds exactly one entry.
        await(() -> content(history) != list && ((TransferStateFragment) content(history)).eServiceAdapter.items.size() == 1);
        OrderStateAdapter cardOrders = ((TransferStateFragment) content(history)).eServiceAdapter;
        // Clicking the card order opens the detail screen, whose content is the order-state detail
        // fragment instead of a transfer's.
        cardOrders.listener.onOrderClick((AEServiceOrderState) cardOrders.items.get(0));
        TransferStateDetailActivity cardOrder = next(history, TransferStateDetailActivity.class);
        assertTrue(content(cardOrder) instanceof OrderStateDetailsFragment);
    }

    @Test
    public void payeeIsSavedUnderItsNewNameAndAnEmptyNameIsRefused() throws Exception {
        BankingDataRepository repository = loginWithKyc("anna", "anna1234");
        SettingsActivity settings = fromDrawer(SplashActivity.class, 11L, SettingsActivity.class);
        settings.findViewById(R.id.settings_rl_orderrecipients).performClick();
        OrderRecipientListActivity payees = next(settings, OrderRecipientListActivity.class);
        OrderRecipientAdapter adapter = payees.recipientListFragment.adapter;
        // The payee is found by its uuid, since its name is about to change.
        Predicate<OrderRecipient> ben = r -> "R2".equals(r.getUuid());
        await(() -> first(adapter.items, ben) != null);
        adapter.clickListener.onRecipientSelected(first(adapter.items, ben));
        // The list starts the detail screen for a result; it is built from that intent directly.
        OrderRecipientDetailActivity detail = Robolectric.buildActivity(OrderRecipientDetailActivity.class,
                shadowOf(payees).getNextStartedActivityForResult().intent).setup().get();
        LoginFormBindingBase form = ((OrderRecipientDetailFragment) content(detail)).binding;
        // In this binding the payee's name sits in the field named passwordInput.
        assertEquals("Ben Novak", form.passwordInput.getText().toString());

        // A name of one space counts as empty: the form shows its error and no request reaches the
        // server.
        form.passwordInput.setText(" ");
        int sent = server.requestCount();
        form.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.sepa_error_empty_recipientname), form.passwordLayout.getError().toString());
        // The server's request count is unchanged, which shows the check ran before anything was
        // sent.
        assertEquals(sent, server.requestCount());

        form.passwordInput.setText("Ben Novak Jr.");
        form.secondaryButton.performClick();
        // Saving a valid name finishes the screen once the server has answered.
        await(detail::isFinishing);
        // RESULT_FIRST_USER is 1, so the detail screen reports the save with code 2.
        assertEquals(Activity.RESULT_FIRST_USER + 1, shadowOf(detail).getResultCode());
        // The saved name is read back through the cached recipients, where it is stored in the
        // recipientAddress field.
        assertTrue(onTestThread(() -> repository.fetchRecipientsCached(true)).stream()
                .anyMatch(r -> "R2".equals(r.getUuid()) && "Ben Novak Jr.".equals(r.getRecipientAddress())));
    }

    @Test
    public void pickedTemplateFillsTheForm() throws Exception {
        loginWithKyc("anna", "anna1234");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        await(() -> form.viewModel.selectedAccount != null);
        // The button named selectAccountButton opens the template picker, not the account picker.
        form.binding.selectAccountButton.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        TemplateActivity templates = pickerOf(activity, request, TemplateActivity.class);
        TemplateSelectionFragment list = content(templates);
        // The templates load asynchronously, so the rows are searched only once the list is
        // non-empty.
        await(() -> list.templates != null && !list.templates.isEmpty());

        // the row's tap: the first template row after its section title
        int row = 0;
        // Rows are skipped until the adapter reports view type 2, the template row after its
        // section title; the loop has no bound, so the list must hold such a row.
        while (list.adapter.getItemViewType(row) != 2) {
            row++;
        }
        // The adapter's click handler is called with the row position directly and no view.
        list.adapter.onTemplateClick(row, null);

        // the seed's "Rent" template fills the form
        returnResult(activity, request[0], templates);
        // The picked template's IBAN is expected in the form after the picker returns.
        assertEquals("DE89370400440532013000", form.viewModel.recipientIdentifier.get());
    }

    @Test
    public void amountFieldClipsPastedCents() throws Exception {
        loginWithKyc("anna", "anna1234");
        TransferActivity activity = fromDrawer(SplashActivity.class, 100L, TransferActivity.class);
        NewTransferFragment form = content(activity);
        CurrencyEditText amount = form.binding.amountInput;
        // The field must hold focus so its cursor sits in its text and each insert lands at the
        // end.
        assertTrue(amount.requestFocus());
        // The expected text uses the default locale's decimal separator, since the field shows the
        // amount in that locale.
        char separator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();

        // typed and pasted as a user does: each insert at the cursor, which the field keeps in its text
        amount.getText().insert(amount.getSelectionEnd(), "25");
        // A typed dot becomes the locale's separator, so after this insert the text is 25 followed
        // by the separator and 5.
        amount.getText().insert(amount.getSelectionEnd(), ".5");
        amount.getText().insert(amount.getSelectionEnd(), "00");
        // Adding 00 would give three decimal digits; the field keeps two, so 25, separator, 50 is
        // expected and not 25.500.
        assertEquals("25" + separator + "50", amount.getText().toString());
    }
}
