/*
 * Hosts the template picker fragment under a toolbar titled for templates, reusing the self
 * transfer layout; this activity itself sets no result.
 */
package at.melnemex.mbanking.activities.transfers.sepa;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.payment.TemplateSelectionFragment;

/**
 * Screen that hosts the template picker for the "sourceAccount" extra; the picked template goes
 * back to the caller as the "KEY_TEMPLATE" extra (TemplatePickerListener).
 */
public class TemplateActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Template Selection Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_transfer_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setTitle(R.string.actionbar_title_templates);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike the null-checked transactions in the other screens, showContentFragment is called
        // on every creation.
        showContentFragment(new TemplateSelectionFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without a result, so a caller waiting for a template sees the canceled
        // default.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
