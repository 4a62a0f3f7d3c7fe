/*
 * Injects dependencies, sets the layout, sets finishIfLoggedOut, builds the toolbar and drawer,
 * then places the financial overview fragment in R.id.content only on a first creation.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.FinancialOverviewFragment;

/**
 * The accounts overview (drawer item 1, the screen after the login): hosts the financial overview fragment.
 */
public class FinancialOverviewActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "Financial Overview Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_overview_activity);
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(1);
        // A fragment restored after a configuration change is left as it is instead of being
        // replaced by a new, empty one.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new FinancialOverviewFragment()).commit();
        }
    }
}
