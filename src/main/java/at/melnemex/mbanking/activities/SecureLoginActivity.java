package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.screens.SecureLoginFragment;

/**
 * Strong customer authentication: hosts the secure login fragment with this activity's extras as
 * its arguments ("ORIGIN": "LOGIN" after the login, "UPGRADE" for statements past the SCA limit);
 * the fragment sets the result and finishes.
 */
public class SecureLoginActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Secure Login Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secure_login_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The whole extras bundle becomes the fragment's arguments, so "ORIGIN" reaches it
        // unchanged. A recreated activity keeps its restored fragment.
        showContentFragment(new SecureLoginFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen here, without going through the fragment.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
