package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.LoginFragment;

import app.screens.MessageDialogFragment;

/**
 * The login (drawer item 13, or the detour of a protected drawer item while logged out): hosts the
 * login fragment and hands it the screen to go on to after the login, the "forwardIntent" extra
 * MaterialNavigationDrawerActivity.createIntent puts in. Back is blocked while a login runs. The
 * login's pop-up message is shown here; its button goes on with the login.
 */
public class LoginActivity extends MaterialNavigationDrawerActivity implements LoginFragment.AlertDisplayer {

    /**
     * While true, onBackPressed ignores back presses.
     */
    public boolean backBlocked = false;

    @Override
    public String getScreenName() {
        return "Login Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setTitle(R.string.actionbar_title_login);
        finishIfLoggedOut = false;
        setupToolbar(R.id.app_toolbar);
        setupDrawer(13);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            LoginFragment fragment = new LoginFragment();
            // Set before the transaction so the fragment has it when it starts. This is null when
            // the intent has no "forwardIntent" extra.
            fragment.pendingIntent = (Intent) getIntent().getParcelableExtra("forwardIntent");
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void showAlert(String title, String message, String errorDetails, String buttonText) {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, message, buttonText);
        // Not cancelable, so the login goes on only through the button.
        dialog.setCancelable(false);
        dialog.clickListener = (dialogInterface, which) ->
                ((LoginFragment) getSupportFragmentManager().findFragmentById(R.id.content)).proceedAfterLogin();
        dialog.show(getSupportFragmentManager(), "login_alert");
    }

    @Override
    public void onBackPressed() {
        // A blocked press is swallowed entirely.
        if (!backBlocked) {
            super.onBackPressed();
        }
    }
}
