/*
 * Shows the add-authorization-device fragment in the content area under the app toolbar, after
 * injecting through the activity's Dagger component.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;

import app.screens.AddAuthorizationDeviceFragment;

/**
 * Adds an authorization device with its activation code: hosts the add-device fragment.
 */
public class AddAuthorizationDeviceActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Add Authorization Device Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_authorization_device);
        setupToolbar(R.id.app_toolbar);
        // After a recreation, the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty; otherwise the restored fragment and its state
        // would be replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new AddAuthorizationDeviceFragment()).commit();
        }
    }
}
