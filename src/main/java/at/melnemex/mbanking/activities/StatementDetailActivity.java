/*
 * Shows one statement. The account number and the serialized Statement are copied from the intent
 * into public fields before a StatementDetailFragment is added once. A toolbar with an up arrow
 * finishes the screen. The account finder and repository fields are set by injection before
 * super.onCreate.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import accounts.AccountFinder;
import app.repository.BankingDataRepository;
import at.melnemex.mbanking.fragments.StatementDetailFragment;
import at.melnemex.mbanking.models.Statement;

/**
 * Shows one statement of an account; the statements screen passes "accountNumber" and "statement".
 */
public class StatementDetailActivity extends MelneMexBaseActivity {
    public AccountFinder accountFinder;
    public BankingDataRepository accountRepository;
    /**
     * Filled from the "accountNumber" extra; the field name differs from the key.
     */
    public String accountId;
    public Statement statement;


    @Override
    public String getScreenName() {
        return "Statement Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The fragment reads both from this activity.
        accountId = getIntent().getStringExtra("accountNumber");
        // getSerializableExtra returns null when the extra is absent, and casting null yields a
        // null statement rather than an exception. Both the statements screen and the search
        // results send the value under this key.
        statement = (Statement) getIntent().getSerializableExtra("statement");
        setContentView(R.layout.statement_detail_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // The fragment is added only on first creation; a restored fragment keeps its place.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new StatementDetailFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen; there is no fixed parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
