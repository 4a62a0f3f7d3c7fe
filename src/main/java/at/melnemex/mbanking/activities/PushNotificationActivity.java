/*
 * Shows the push notification screen with the navigation drawer, marking drawer item 7, and closes
 * itself on resume once the user is logged out.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;

public class PushNotificationActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "PushAlerts Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate here.
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_notification);
        setTitle(getString(R.string.actionbar_title_pushnotifications_list));
        // The inherited onResume closes this screen when the session is no longer authenticated.
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);

        // 7 is the id of the push notification drawer item
        setupDrawer(7);
    }
}
