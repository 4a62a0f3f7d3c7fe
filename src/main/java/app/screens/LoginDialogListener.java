package app.screens;

import at.melnemex.mbanking.fragments.LoginFragment;

/**
 * Callback of the incomplete-login-data warning: once the user confirms, the cursor goes back to
 * the first empty field of the login form. Nothing happens on cancel.
 */
public class LoginDialogListener implements ConfirmDialogFragment.Callback {
    public final LoginFragment fragment;

    public LoginDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // An empty user name takes the focus first. Otherwise the password field gets it, even
        // when it is already filled.
        if (fragment.binding.loginForm.username.getText().length() == 0) {
            fragment.binding.loginForm.username.requestFocus();
        } else {
            fragment.binding.loginForm.password.requestFocus();
        }
    }

    @Override
    public void onNegative() {

    }
}
