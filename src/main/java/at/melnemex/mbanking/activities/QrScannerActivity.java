package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.recognition.QRCodeInfoActivity;

import app.credentials.CredentialStore;
import app.screens.QrScannerFragment;

/**
 * Scans a payment QR code into the transfer form (started for a result with the "sourceAccount"
 * extra). The explanation of the QR transfer is shown on top the first time, as long as the
 * settings say so.
 */
public class QrScannerActivity extends MelneMexBaseActivity {

    public CredentialStore credentialStore;

    @Override
    public String getScreenName() {
        return "QR Scanner Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        setupToolbar(R.id.app_toolbar);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // Only the source account is passed on; other extras do not reach the fragment.
            QrScannerFragment fragment = QrScannerFragment.newInstance(getIntent().getStringExtra("sourceAccount"));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
        // Checked on every creation, recreation included. The flag is cleared before the info
        // starts, so the explanation opens at most once.
        if (credentialStore.isShowQrInfo()) {
            credentialStore.setShowQrInfo(false);
            startActivity(new Intent(this, QRCodeInfoActivity.class));
        }
    }
}
