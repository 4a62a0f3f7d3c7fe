/*
 * Hosts OrderRecipientListFragment in R.id.fragment_container and reuses the fragment already
 * there after recreation. The screen closes on resume once the user is logged out, and its up
 * button simply finishes. It does not call setupDrawer.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleObserver;

import at.melnemex.mbanking.R;

import app.screens.OrderRecipientListFragment;

public class OrderRecipientListActivity extends MaterialNavigationDrawerActivity implements LifecycleObserver {

    @Override
    public String getScreenName() {
        return "Order Recipient Overview Screen";
    }

    public OrderRecipientListFragment recipientListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getDaggerComponent().inject(this);

        setContentView(R.layout.activity_order_recipient_list);
        setTitle(R.string.actionbar_title_orderrecipient);
        // Makes the inherited onResume close this screen once the session is no longer
        // authenticated.
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Assigns and tests in one step; only when no fragment is present yet is a new one created
        // and added.
        if ((this.recipientListFragment = (OrderRecipientListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)) == null) {

            this.recipientListFragment = new OrderRecipientListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.recipientListFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (android.R.id.home == item.getItemId()) {
            // Up just closes this screen, returning to whatever screen opened it.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
