package at.melnemex.mbanking.activities.privatra;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.screens.OnboardingFinishFragment;

/**
 * End of the mobile card onboarding: hosts the finish screen with this intent's extras
 * ("success", "snackbar_message") as its arguments.
 */
public class PrivatraOnboardingFinishActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Privatra Onboarding Finish Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // No up arrow is enabled on this screen.
        setContentView(R.layout.activity_finish_privatra_onboarding);
        setupToolbar(R.id.app_toolbar);
        // showContentFragment runs on every create, recreations included, since there is no check
        // for an existing fragment.
        showContentFragment(new OnboardingFinishFragment());
    }
}
