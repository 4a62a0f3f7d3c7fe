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
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            EBoxSearchFragment fragment = new EBoxSearchFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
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
