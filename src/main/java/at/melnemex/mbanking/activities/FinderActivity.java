package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.content.ContentRepository;
import at.melnemex.mbanking.fragments.MapFragment;

/**
 * Shows the ATMs and branches on the map; poiRepository is the content repository they are synchronised into.
 */
public class FinderActivity extends MelneMexBaseActivity {
    public ContentRepository poiRepository;


    @Override
    public String getScreenName() {
        return "Finder Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finder_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new MapFragment()).commit();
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
