/*
 * Injects dependencies, sets the layout and title, sets finishIfLoggedOut, then builds the toolbar
 * and navigation drawer before the adviser fragment is shown through showContentFragment; all menu
 * handling stays with the base drawer class.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.AdviserFragment;

/**
 * Contact and feedback, the personal adviser (drawer item 10): hosts the adviser fragment (layout
 * adviser_fragment).
 */
public class AdviserActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "Adviser Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adviser_activity);
        setTitle(R.string.actionbar_title_adviser);
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(10);
        showContentFragment(new AdviserFragment());
    }
}
