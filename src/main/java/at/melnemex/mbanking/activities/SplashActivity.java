package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.SplashFragment;

import app.rating.RateDialog;
import app.repository.BankingDataRepository;

/**
 * The home screen: the splash fragment (news carousel, login, settings) under the navigation
 * drawer, where it is the news item (8). On each start the rating prompt is offered when its
 * conditions are met.
 */
public class SplashActivity extends MaterialNavigationDrawerActivity {

    public RateDialog.RateBuilder rateBuilder;
    public BankingDataRepository accountRepository;

    @Override
    public String getScreenName() {
        return "Splash Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // No title in the toolbar on the home screen.
        setTitle(null);
        // False, so the home screen stays open without a session.
        finishIfLoggedOut = false;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(8);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new SplashFragment()).commit();
        }
        // Runs on every creation, rotation included. The conditions decide whether the prompt
        // appears.
        rateBuilder.showIfMeetsConditions(this);
    }
}
