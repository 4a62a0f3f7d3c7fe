package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.screens.IbanScannerFragment;

/**
 * Scans an IBAN with the camera for the transfer form; the scanner view hands the recognized text
 * back to the caller as the "recognized_text" extra.
 */
public class IbanScannerActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "IBAN Scanner Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iban_scanner);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Added only when the content area is empty, so a recreated activity keeps its scanner
        // fragment.
        showContentFragment(IbanScannerFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the scanner without this activity setting a result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
