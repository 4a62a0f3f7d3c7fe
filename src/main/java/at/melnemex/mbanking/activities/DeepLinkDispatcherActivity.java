package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;

import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;

import app.repository.BankingDataRepository;

/**
 * Entry of the app's deep links (VIEW intents on the app scheme of BuildConfig.PRIVATRA_RETURN_LINK:
 * the mobile card onboarding's return link, the mCommerce barcode/payment requests): they all lead
 * into the wallet, so the link is handed on to the wallet PIN screen (which goes on to the payment
 * screen) and this screen closes.
 */
public class DeepLinkDispatcherActivity extends MelneMexBaseActivity {

    public BankingDataRepository bankingSessionService;

    @Override
    public String getScreenName() {
        return "Deep Link Dispatcher";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Every deep link goes to the wallet PIN screen, which passes it on to the payment screen.
        Intent intent = new Intent(this, PrivatraPinActivity.class);
        // Only the data URI is handed on; the extras of the incoming intent are dropped.
        intent.setData(getIntent().getData());
        startActivity(intent);
        // Finishes right after starting the next screen, so this screen never stays on the back
        // stack.
        finish();
    }
}
