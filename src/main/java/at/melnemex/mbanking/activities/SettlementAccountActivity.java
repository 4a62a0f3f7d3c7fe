/*
 * Hosts a depot's settlement accounts under a toolbar with an up arrow. Unlike the detail screens,
 * it copies no extras into fields and leaves the intent for the fragment. The fragment is added
 * only when the content container is empty, so a recreated activity does not stack a second copy.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.SettlementAccountFragment;

/**
 * Shows the settlement accounts of a depot; the fragment reads the "accountNumber" extra of this activity's intent.
 */
public class SettlementAccountActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Settlement Account Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_account_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The check keeps the restored fragment after a configuration change; otherwise a new
        // transaction would swap in a fresh one.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettlementAccountFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen and goes back to the caller.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
