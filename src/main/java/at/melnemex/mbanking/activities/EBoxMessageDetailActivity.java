/*
 * Injects dependencies, sets the layout with an up arrow, and shows a new message detail fragment
 * through showContentFragment; the up arrow finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import app.screens.EBoxMessageDetailFragment;

/**
 * One e-box message with its conversation and attachments: hosts the message detail fragment.
 */
public class EBoxMessageDetailActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "EBox Message Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebox_message_detail);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is created without arguments, so the message it shows reaches it some other
        // way than through this call, such as this activity's intent.
        showContentFragment(new EBoxMessageDetailFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
