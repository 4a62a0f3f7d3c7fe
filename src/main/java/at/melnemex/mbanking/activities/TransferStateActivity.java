package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;

import accounts.AccountFinder;

import app.repository.BankingDataRepository;
import app.screens.TransferStateFragment;

/**
 * The order history (drawer item 4): hosts the transfer states fragment; an "ACCOUNT_NUMBER" /
 * "CARD_INDEX" in the extras narrows it to one account or card.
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
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(4);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            TransferStateFragment fragment = TransferStateFragment.newInstance(
                    getIntent().getStringExtra("ACCOUNT_NUMBER"), getIntent().getStringExtra("CARD_INDEX"));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
