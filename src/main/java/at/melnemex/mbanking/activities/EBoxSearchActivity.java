/*
 * Injects dependencies, sets the search layout with an up arrow, and shows a new search fragment
 * through showContentFragment; the up arrow finishes and other items fall to the base class.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.EBoxSearchFragment;

/**
 * Searches the e-box messages: hosts the e-box search form.
 */
public class EBoxSearchActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "EBox Search Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebox_search_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showContentFragment(new EBoxSearchFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing returns to the screen that started the search, so no search state is handed
        // back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
