/*
 * Injects the account repository and account finder, sets the depot layout with an up arrow, and
 * hands a new depot fragment to showContentFragment; the up arrow finishes, other menu items fall
 * to the base class.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.screens.DepotFragment;

import accounts.AccountFinder;

import app.repository.BankingDataRepository;

/**
 * A depot (securities account): hosts the depot fragment; its settlement accounts and securities
 * open in their own screens.
 */
public class DepotActivity extends MelneMexBaseActivity {

    public BankingDataRepository accountRepository;
    public AccountFinder accountManager;

    @Override
    public String getScreenName() {
        return "Depot Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depot_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showContentFragment(new DepotFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a fixed parent, so it
        // returns to whichever screen opened the depot.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
