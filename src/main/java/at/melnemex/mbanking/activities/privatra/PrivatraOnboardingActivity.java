/*
 * Hosts the card onboarding fragment under a toolbar whose up arrow closes the screen; the
 * fragment is added only on a first creation, so after a configuration change the restored one is
 * kept instead of a second being stacked.
 */
package at.melnemex.mbanking.activities.privatra;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.screens.PrivatraOnboardingFragment;

/**
 * Orders the mobile card: hosts the onboarding fragment (account, device, documents, confirmation).
 */
public class PrivatraOnboardingActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "PrivaTra Onboarding Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatra_onboarding);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new PrivatraOnboardingFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow (android.R.id.home) ends this screen rather than navigating to a parent;
        // any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
