/*
 * Shows the order history inside the navigation drawer. On first creation the intent's extras
 * choose which orders the fragment shows. Later, the menu's account item loads the account list
 * and the e-cash card list together and keeps the transferable accounts followed by all cards. It
 * shows them in a dialog, and picking one replaces the fragment with a new one for that account,
 * passing a card index only for cards. If loading fails, a generic error snackbar is shown.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.ElectronicCashAccount;

import accounts.AccountFinder;

import app.repository.BankingDataRepository;
import app.screens.TransferStateFragment;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The order history (drawer item 4): hosts the transfer states fragment; an "ACCOUNT_NUMBER" /
 * "CARD_INDEX" in the extras narrows it to one account or card, without them it shows the default
 * account. The menu's account choice lists the accounts that send transfers and the cards with
 * card orders; the picked one's orders replace the list.
 */
public class TransferStateActivity extends MaterialNavigationDrawerActivity {

    public BankingDataRepository accountService;
    public AccountFinder accountListHelper;

    @Override
    public String getScreenName() {
        return "Transfer State Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfers_activity);
        setTitle(R.string.actionbar_title_orders);
        // True here, where the home, login and settings screens set it false, and like them it is
        // set before setupDrawer.
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(4);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // Either extra may be null; both go unchanged to the fragment factory.
            showOrders(getIntent().getStringExtra("ACCOUNT_NUMBER"), getIntent().getStringExtra("CARD_INDEX"));
        }
    }

    /**
     * Used both at creation and after a dialog choice. Each call replaces the content fragment, so
     * the list shown follows the last pick.
     */
    public void showOrders(String accountNumber, String cardIndex) {
        TransferStateFragment fragment = TransferStateFragment.newInstance(accountNumber, cardIndex);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item is added in code after the superclass has built its own menu; returning true
        // makes the menu show.
        menu.add(Menu.NONE, R.id.account, Menu.NONE, R.string.actionbar_title_orderselection);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the account choice are left to the drawer superclass.
        if (item.getItemId() != R.id.account) {
            return super.onOptionsItemSelected(item);
        }
        // zip pairs one emission from each source before building the choice. If either source
        // fails, the error handler shows the snackbar and no dialog opens. The subscription is
        // held in disposables.
        disposables.add(Observable.zip(accountService.fetchAccounts(false), accountService.getEcashAccountList(),
                (accounts, cards) -> {
                    // Transferable accounts come first in their fetched order, then every card.
                    // The dialog index maps straight into this list: accounts A (transferable) and
                    // B (not) plus card C give [A, C].
                    List<AAccount> choice = new ArrayList<>();
                    for (AAccount account : accounts) {
                        if (account.isTransferable()) {
                            choice.add(account);
                        }
                    }
                    choice.addAll(cards);
                    return choice;
                }).subscribe(this::chooseAccount, error -> Snackbar.make(findViewById(R.id.content),
                        R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show()));
        return true;
    }

    public void chooseAccount(List<AAccount> choice) {
        // There is one label per entry, built in list order, so label i describes choice.get(i).
        String[] names = new String[choice.size()];
        for (int i = 0; i < names.length; i++) {
            AAccount account = choice.get(i);
            // Each label is the display name, a line break and the formatted number; a card also
            // gets " / " and its card index, e.g. a trailing " / 2" for index 2.
            names[i] = account.getDisplayName() + "\n" + account.getFormattedAccountNumberDisplay()
                    + (account.isElectronicCashAccount() ? " / " + ((ElectronicCashAccount) account).getCardIndex() : "");
        }
        new AlertDialog.Builder(this, R.style.alertDialogStyle)
                .setTitle(R.string.actionbar_title_orderselection)
                .setItems(names, (dialog, which) -> {
                    // which is the tapped label's index, valid in choice because the names were
                    // built from that list in the same order.
                    AAccount account = choice.get(which);
                    // An account passes a null card index; a card passes its number together with
                    // its index.
                    showOrders(account.getNumber(),
                            account.isElectronicCashAccount() ? ((ElectronicCashAccount) account).getCardIndex() : null);
                })
                .show();
    }
}
