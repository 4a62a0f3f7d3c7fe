package at.melnemex.mbanking.activities.privatra;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lzma.JsonUtil;
import app.ui2.NoOpMainFragmentCallback;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.features.main.BCUIMainFragment;

import banking.environment.DisposerService;

/**
 * The PrivaTra mobile card payment (after the wallet PIN is set up, changed or entered): hosts the
 * card SDK's main screen (cards, barcode, payments, card menu) for the selected environment.
 */
public class PrivatraPayActivity extends MelneMexBaseActivity {

    public DisposerService disposerService;

    @Override
    public String getScreenName() {
        return "PrivaTra Pay Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatra);
        setupToolbar(R.id.app_toolbar);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            String returnLink = (String) JsonUtil.getBuildConfigField(this, "PRIVATRA_RETURN_LINK");
            String sdkHost = (String) JsonUtil.getBuildConfigField(this, "SDK_HOST");
            BCUIConfig config = new BCUIConfig(Uri.parse(returnLink).getScheme(), new NoOpMainFragmentCallback(), sdkHost,
                    disposerService.getPrivatraUiEnvironment(), null, null, null, null, null, null, null, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, BCUIMainFragment.Companion.createInstance(config)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The SDK's screen goes back within its own pages first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (!(fragment instanceof BCUIMainFragment) || !((BCUIMainFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
