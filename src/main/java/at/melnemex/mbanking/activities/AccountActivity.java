package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import accounts.AccountFinder;

import app.repository.BankingDataRepository;
import app.screens.StatementsFragment;

/**
 * One account's turnovers: hosts the statements fragment with this activity's extras as its
 * arguments ("accountNumber", "displayType"), from the overview, the settlement accounts or a push
 * notification.
 */
public class AccountActivity extends MaterialNavigationDrawerActivity {

    public BankingDataRepository bankingSessionService;
    public AccountFinder accountRepository;

    @Override
    public String getScreenName() {
        return "Account Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which may already restore fragments that use this
        // activity's members.
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity);
        setTitle(R.string.actionbar_title_account);
        // Set before the toolbar and fragment, so the logged-out check applies to this screen from
        // its first start.
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showContentFragment(new StatementsFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes, so the user returns to whichever screen opened this one: the overview,
        // the settlement accounts or a notification.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
