package at.melnemex.mbanking.activities.transfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MaterialNavigationDrawerActivity;

import app.transfer.NewTransferFragment;

/**
 * SEPA transfer or transfer between own accounts, by the "TRANSFER_MODE" extra ("SEPA"/"SELF"):
 * hosts the transfer form (its "param1" is the mode, "param2" an optional wrapped TransferData to
 * prefill); the confirm, TAN and result steps replace it in the same content. Back goes to the
 * shown step when it handles back itself.
 */
public class TransferActivity extends MaterialNavigationDrawerActivity {

    /**
     * A step that decides itself what back does.
     */
    public interface BackPressHandler {
        /**
         * When the shown step implements this, it is called instead of the default back, and the
         * activity then does nothing more.
         */
        void handleBack();
    }

    @Override
    public String getScreenName() {
        return "Transfer Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_new);
        finishIfLoggedOut = true;
        setupToolbar(R.id.app_toolbar);
        String mode = getIntent().getStringExtra("TRANSFER_MODE");
        // Drawer item 101 is used for own-account transfers. Any other mode, including a missing
        // or unknown one, gets 100.
        setupDrawer("SELF".equals(mode) ? 101 : 100);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            NewTransferFragment fragment = new NewTransferFragment();
            Bundle args = new Bundle();
            // The mode is passed on unchanged, and is null when the extra is missing.
            args.putString("param1", mode);
            // "param2" is copied only when present, so without it the form finds no such key.
            if (getIntent().hasExtra("param2")) {
                args.putParcelable("param2", getIntent().getParcelableExtra("param2"));
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
        // super.onBackPressed is skipped here, so a handling step must itself go back or finish.
        if (shown instanceof BackPressHandler) {
            ((BackPressHandler) shown).handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
