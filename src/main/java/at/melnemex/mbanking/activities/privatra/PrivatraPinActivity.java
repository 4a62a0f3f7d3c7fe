package at.melnemex.mbanking.activities.privatra;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.core.PinFragment;

/**
 * The PrivaTra wallet PIN (drawer item 15, the splash screen's wallet button): hosts the PIN
 * fragment, which sets up or checks the PIN and goes on to the payment screen.
 */
public class PrivatraPinActivity extends MelneMexBaseActivity {

    /** Set when the screen is opened to change the wallet PIN (the wallet menu's PIN change). */
    public static final String EXTRA_CHANGE_PIN = "change_pin";

    @Override
    public String getScreenName() {
        return "PrivaTra PIN Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // No up arrow is enabled on this screen.
        setContentView(R.layout.activity_privatra_pin);
        setupToolbar(R.id.app_toolbar);
        // PinFragment is added only on a fresh start, so a restored one keeps its state, including
        // PIN input in progress.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new PinFragment()).commit();
        }
    }
}
