/*
 * Base binding for a login form with username and password fields, two buttons and a progress bar,
 * plus a bindable view model field. Subclasses pass the mapped views in and set mViewModel; this
 * class only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.OrderRecipientView;

public abstract class LoginFormBindingBase extends ViewDataBinding {

    @Bindable
    public OrderRecipientView mViewModel;

    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputEditText usernameInput;
    @NonNull
    public final TextInputLayout usernameLayout;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;

    public LoginFormBindingBase(Object bindingComponent, View root, int localFieldCount
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        , ProgressBar progressBar
        , TextInputEditText usernameInput
        , TextInputLayout usernameLayout
        , TextView usernameName
        , TextInputEditText passwordInput
        , TextInputLayout passwordLayout
    ) {
        // The localFieldCount given by the subclass sizes how many observables it may register.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }
}
