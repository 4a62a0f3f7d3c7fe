package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AuthorizationDevice;

import org.parceler.Parcels;

import java.util.List;

import app.screens.AuthorizationDeviceSelectionFragment;

/**
 * Picks the authorization device a transaction is signed with: hosts the selection list for the
 * devices handed over as "extra" (wrapped list); the fragment returns the pick as the result.
 */
public class AuthorizationDeviceSelectionActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Authorization Device Selection Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_device_selection);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // The extra must be a Parcels-wrapped List<AuthorizationDevice>. It is unwrapped only
            // on first creation, because a restored fragment keeps the list it was given.
            List<AuthorizationDevice> devices = Parcels.unwrap(getIntent().getParcelableExtra("extra"));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, AuthorizationDeviceSelectionFragment.newInstance(devices)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes with no pick. The caller gets RESULT_CANCELED unless the fragment has
        // already set a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
