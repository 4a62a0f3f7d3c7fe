package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.screens.AuthorizationDeviceDetailFragment;

/**
 * One authorization device (from the device list): hosts the detail fragment, which reads the
 * device from this activity's "arg_device" extra; rename, lock and delete end the screen.
 */
public class AuthorizationDeviceDetailActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Authorization Device Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_device_detail);
        setupToolbar(R.id.app_toolbar);
        // Follows setupToolbar, which the action bar calls here depend on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.actionbar_title_detail_authorization_device);
        // The fragment reads the device from this activity's "arg_device" extra, so that extra
        // must be set by the caller.
        showContentFragment(new AuthorizationDeviceDetailFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes. A rename, lock or delete has already ended the screen on its own.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
