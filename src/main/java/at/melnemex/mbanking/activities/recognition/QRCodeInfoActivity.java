/*
 * Shows the QR transfer explanation fragment in the content area, with an up arrow that closes the
 * screen. The null check on the content slot keeps a fragment restored after recreation from being
 * replaced by a new one.
 */
package at.melnemex.mbanking.activities.recognition;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import at.melnemex.mbanking.fragments.transfers.regular.TransferQRInfoFragment;

/**
 * Explains the QR transfer (scan a payment QR code); the fragment's start button closes it.
 */
public class QRCodeInfoActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "QR Code Info Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_info_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new TransferQRInfoFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, by finishing; any other item falls through to the
        // base activity's handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
