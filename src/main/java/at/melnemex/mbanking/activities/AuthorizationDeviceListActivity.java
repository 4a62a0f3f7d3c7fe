/*
 * Injects dependencies, sets the list layout with an up arrow and the devices title, and hands a
 * new device list fragment to showContentFragment; the up arrow finishes the activity and any
 * other menu item goes to the base class.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.AuthorizationDeviceListFragment;

/**
 * The user's authorization devices (settings, "kobil" authorization only): hosts the device list.
 */
public class AuthorizationDeviceListActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Authorization Device List Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_devices_list);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.actionbar_title_authorization_devices);
        showContentFragment(new AuthorizationDeviceListFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreate; finishing rather than
        // navigating to a fixed parent returns to whichever screen opened the list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
