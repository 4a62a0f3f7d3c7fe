/*
 * Hosts the settings screen inside the navigation drawer. The drawer is set up with item 11
 * selected, and the settings fragment goes into the content container unless one was restored.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.SettingsFragment;

/**
 * The settings (drawer item 11, or the settings button of the splash screen): hosts the settings
 * fragment.
 */
public class SettingsActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "Settings Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        setTitle(R.string.actionbar_title_settings);
        // It is false here, as on the home and login screens. Among these screens only the order
        // history sets it to true. It is set before setupDrawer.
        finishIfLoggedOut = false;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(11);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
        }
    }
}
