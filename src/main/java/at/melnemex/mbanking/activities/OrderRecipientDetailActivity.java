/*
 * Shows one order recipient by placing OrderRecipientDetailFragment in R.id.content. The
 * Parceler-wrapped OrderRecipient from the "extra" intent key is unwrapped and wrapped again under
 * "args" as the fragment's arguments. The fragment is added only when none is present yet, so a
 * fragment restored after recreation is kept.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OrderRecipient;

import org.parceler.Parcels;

import app.screens.OrderRecipientDetailFragment;

public class OrderRecipientDetailActivity extends MelneMexBaseActivity {

    public ActionBar actionBar;

    @Override
    public String getScreenName() {
        return "Order Recipient Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_recipient_detail);

        setupToolbar(R.id.app_toolbar);
        actionBar =getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.actionbar_title_orderrecipient);

        // A non-null result means the fragment was restored, and adding another would replace it.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            Parcelable orderRecipientParcelable = getIntent().getParcelableExtra("extra");
            OrderRecipient orderRecipient = null;
            if (orderRecipientParcelable != null) {
                // Without the extra, orderRecipient stays null and the fragment gets no arguments
                // at all.
                orderRecipient = (OrderRecipient) Parcels.unwrap(orderRecipientParcelable);
            }

            Fragment fragment = new OrderRecipientDetailFragment();

            if (orderRecipient != null) {
                Bundle args = new Bundle();
                // The fragment receives the recipient wrapped again, under "args" rather than the
                // intent's "extra" key.
                args.putParcelable("args", Parcels.wrap(orderRecipient));
                fragment.setArguments(args);

            }

            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
