package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.fragments.AbstractDaggerInjectionActivity;
import at.melnemex.mbanking.helpers.ForceLogoutBroadcastReceiver;

import app.core2.ErrorMessages;
import app.repository.BankingService;
import app.repository.BankingDataRepository;

/**
 * Base of the app's screens: holds the session service the activity component injects, sets up
 * the toolbar, shows backend errors, and while in front takes the forced-logout broadcast of
 * MelneMexApp (session timeout, or more than 5 seconds in the background while logged in).
 */
public abstract class MelneMexBaseActivity extends AbstractDaggerInjectionActivity {

    public BankingDataRepository sessionService;

    /**
     * The application's session, which the forced logout resets.
     */
    public BankingService sessionManager;

    public ForceLogoutBroadcastReceiver forceLogoutReceiver;

    /**
     * The name the screen is reported under.
     */
    public abstract String getScreenName();

    public MelneMexApp getApp() {
        // Assumes the application class is MelneMexApp; any other class fails the cast.
        return (MelneMexApp) getApplication();
    }

    public void setupToolbar(int toolbarId) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
    }

    /**
     * Hosts the screen's fragment in {@code R.id.content} (once: a recreated activity keeps its own), with the
     * intent's extras as its arguments.
     */
    public void showContentFragment(Fragment fragment) {
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            Bundle extras = getIntent().getExtras();
            // An empty bundle when the intent has no extras, so getArguments never returns null
            // for these fragments.
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    /**
     * Shows the error dialog for a failed backend call; false when the error is not one it shows.
     */
    public boolean handleResultError(Throwable error) {
        return ErrorMessages.showErrorDialog(error, getSupportFragmentManager(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses inject before calling super.onCreate, so this assignment from the application
        // overrides any injected value.
        sessionManager = getApp().sessionManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume, registered until onPause, so the forced logout reaches
        // only the activity in front.
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        registerReceiver(forceLogoutReceiver, new IntentFilter(MelneMexApp.forceLogoutAction));
        // The app was longer than 5 seconds in the background while logged in: the session ends now.
        MelneMexApp app = MelneMexApp.instance;
        if (app != null && app.sessionExpired) {
            // The flag is cleared before broadcasting so only one resumed activity sends the
            // logout. The broadcast follows registration so this activity's own receiver gets it.
            app.sessionExpired = false;
            sendBroadcast(new Intent(MelneMexApp.forceLogoutAction));
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume.
        unregisterReceiver(forceLogoutReceiver);
        forceLogoutReceiver = null;
        super.onPause();
    }
}
