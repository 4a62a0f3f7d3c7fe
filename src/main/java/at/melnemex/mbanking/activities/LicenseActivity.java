/*
 * Hosts the licence list under a toolbar with an up arrow. The fragment is added only when the
 * content container is empty, so a recreated activity keeps the one the fragment manager restored.
 * The up arrow simply finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.LicenseFragment;

/**
 * Shows the open-source licences (the FAQ and imprint screen's menu opens it).
 */
public class LicenseActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "License Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, which is where the fragment manager restores
        // fragments, so restored fragments see the injected fields.
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_activity);
        setTitle(R.string.actionbar_title_licences);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new LicenseFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to whichever screen started this one; it does not go to a fixed
            // parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
