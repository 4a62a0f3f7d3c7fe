/*
 * Runs the statement search for one account. The fragment receives the account number as a field
 * when it is first made. It reports a finished search through the SearchListener callback, which
 * this activity turns into a StatementSearchDetailActivity start carrying the form. Up finishes
 * the screen.
 */
package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.statementsearch.StatementSearchFragment;
import at.melnemex.mbanking.models.SearchForm;

/**
 * Searches the statements of an account; the fragment reads the extras the statements screen passes on ("accountCurrency", ...).
 * A search opens its results with the form as "searchForm".
 */
public class StatementSearchActivity extends MelneMexBaseActivity implements StatementSearchFragment.SearchListener {

    @Override
    public String getScreenName() {
        return "Statement Search Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_search_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            StatementSearchFragment fragment = new StatementSearchFragment();
            // The account number is handed over as a plain field, not as arguments, and only when
            // a new fragment is made here. Other extras stay in the intent for the fragment to
            // read.
            fragment.accountNumber = getIntent().getStringExtra("accountNumber");
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onSearch(SearchForm form) {
        // The form travels as a Parcelable extra. The results screen reads it back with
        // getParcelableExtra and takes the account number from it.
        startActivity(new Intent(this, StatementSearchDetailActivity.class).putExtra("searchForm", form));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the search screen and returns to the statements list.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
