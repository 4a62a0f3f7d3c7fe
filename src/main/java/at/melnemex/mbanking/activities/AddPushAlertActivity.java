/*
 * Injects dependencies before the base onCreate, then shows the layout with an up arrow and places
 * the add-alert fragment in R.id.content on a first creation only. The up arrow simply finishes,
 * and this activity sets no result of its own.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;

import at.melnemex.mbanking.fragments.AddPushAlertFragment;

/**
 * Adds a push alert: hosts the add-alert fragment; started for a result by the push alert list.
 */
public class AddPushAlertActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Add PushAlert Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_push_alert);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a configuration change the fragment manager restores the existing fragment into
        // R.id.content, so adding one only when none is found keeps a second copy from stacking on
        // top and losing the entered state.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new AddPushAlertFragment()).commit();
        }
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
