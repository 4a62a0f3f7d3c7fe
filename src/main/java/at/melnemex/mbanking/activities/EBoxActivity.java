package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.EBoxFragment;

/**
 * The e-box inbox (drawer item 6, or a push notification with "ebox_uuid"): hosts the e-box
 * fragment (layout fragment_ebox) with this activity's extras as its arguments.
 */
public class EBoxActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "EBox Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebox);
        setTitle(R.string.actionbar_title_ebox);
        // Set before the drawer and fragment so a logged-out session closes the inbox.
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        // 6 must match the drawer item that opens the e-box.
        setupDrawer(6);
        showContentFragment(new EBoxFragment());
    }
}
