/*
 * Injects dependencies, sets the result layout with an up arrow, and shows a new message list
 * fragment through showContentFragment; the up arrow finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.EBoxMessageListFragment;

/**
 * The messages an e-box search found: hosts the message list for the "searchFilter" extra.
 */
public class EBoxSearchResultActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "EBox Search Result Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebox_search_result);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is created without arguments; the searchFilter extra stays on this
        // activity's intent rather than being copied into the fragment here.
        showContentFragment(new EBoxMessageListFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
