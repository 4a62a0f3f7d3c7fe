/*
 * Reads the depot and security ids from the intent into public fields, then adds a
 * SecurityDetailFragment once into the content container. The fragment sits under a toolbar whose
 * up arrow finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.SecurityDetailFragment;

/**
 * Shows one security of a depot.
 */
public class SecurityDetailActivity extends MelneMexBaseActivity {

    // the depot and the security to show (the depot screen's "accountId" and "securityId" extras)
    public String accountId;
    public String securityId;

    @Override
    public String getScreenName() {
        return "Security Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Both ids are read before setContentView and the fragment transaction, so they are set
        // before the fragment is added. A missing extra leaves its field null.
        accountId = getIntent().getStringExtra("accountId");
        securityId = getIntent().getStringExtra("securityId");
        setContentView(R.layout.security_detail_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The empty check keeps a fragment restored after recreation; otherwise a fresh one would
        // replace it and its state would be lost.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SecurityDetailFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes rather than navigating, returning to the depot screen or whichever
            // screen started this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
