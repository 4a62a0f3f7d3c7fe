/*
 * Injects dependencies, sets the layout, sets finishIfLoggedOut, and builds the toolbar and drawer
 * before placing the cards overview fragment in R.id.content on a first creation only.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.ElectronicCashOverviewFragment;

/**
 * The card control (drawer item 5, only with card control): hosts the cards overview fragment.
 */
public class ElectronicCashOverviewActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "Electronic Cash Overview Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electroniccash_overview_activity);
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(5);
        // Skipping the replace when a fragment is already there keeps the one restored after
        // rotation and its state.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new ElectronicCashOverviewFragment()).commit();
        }
    }
}
