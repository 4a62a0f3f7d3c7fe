/*
 * Shows the statements a search found. The SearchForm is read from the intent and handed, with its
 * account number, to a new StatementSearchDetailFragment. Taps on listed statements arrive through
 * the StatementAdapter selection callback, which opens StatementDetailActivity with the two extras
 * that screen reads. Up finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.statementsearch.StatementSearchDetailFragment;
import at.melnemex.mbanking.models.SearchForm;
import at.melnemex.mbanking.models.Statement;

import app.adapters.StatementAdapter;

/**
 * Shows the statements a search found (the "searchForm" the search screen hands on); a tapped one
 * opens its detail.
 */
public class StatementSearchDetailActivity extends MelneMexBaseActivity implements StatementAdapter.StatementSelectionListener {

    @Override
    public String getScreenName() {
        return "Statement Search Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_search_detail_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            StatementSearchDetailFragment fragment = new StatementSearchDetailFragment();
            // Precondition: the intent must carry "searchForm", since the next line calls a method
            // on the value read here. Both values are set as fields, not arguments, and only for a
            // newly made fragment.
            fragment.searchForm = (SearchForm) getIntent().getParcelableExtra("searchForm");
            // The account id comes from the form itself, so the list and any detail opened from it
            // use the account the search was run for.
            fragment.accountId = fragment.searchForm.getAccountNumber();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onStatementSelected(String accountNumber, Statement statement) {
        // The keys match what StatementDetailActivity reads: "accountNumber" goes into its
        // accountId, and "statement" is read back there with getSerializableExtra.
        startActivity(new Intent(this, StatementDetailActivity.class)
                .putExtra("accountNumber", accountNumber).putExtra("statement", statement));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the results and returns to the search form with its input.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
