/*
 * Shows the on-boarding layout with an untitled toolbar and ignores the back button, so the screen
 * cannot be left by going back.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;

public class OnBoardingActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {

        return "OnBoarding Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate here.
        this.getDaggerComponent().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.on_boarding_activity);

        setTitle(null);
        setupToolbar(R.id.app_toolbar);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Rebuilds the options menu each time the screen returns to the front.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // OnBoarding is not back-able
    }
}
