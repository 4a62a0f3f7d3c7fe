/*
 * Shows the map fragment in R.id.content, added only on a first creation, and adds a list item to
 * the action bar at runtime. That item uses R.id.finder_list_fragment as its menu id, and choosing
 * it starts FinderListActivity on top of this screen; the up arrow finishes the map.
 */
package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.content.ContentRepository;
import at.melnemex.mbanking.fragments.MapFragment;

/**
 * Shows the ATMs and branches on the map; poiRepository is the content repository they are synchronised into.
 * The action bar's list view opens them as a list (FinderListActivity).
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is built in code rather than inflated; SHOW_AS_ACTION_IF_ROOM puts it in the
        // bar when there is space and in the overflow menu otherwise.
        menu.add(Menu.NONE, R.id.finder_list_fragment, Menu.NONE, R.string.finder_actionbar_listview)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.finder_list_fragment) {
            // The list opens as a new activity over the map, so back from the list returns here
            // with the map still in place.
            startActivity(new Intent(this, FinderListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
