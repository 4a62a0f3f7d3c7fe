/*
 * Holds a login form's views as final fields so callers can reach them directly.
 * LoginFormBindingImpl maps its layout into an array and passes the casts here in the parameter
 * order. The constructor calls ViewDataBinding first and only then stores the views. The
 * loginContainer argument is accepted, but no field keeps it.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.InfoBox;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBindingBase2 extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox rememberMe;
    @NonNull
    public final TextInputEditText username;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final LinearLayout secureLoginContainer;
    @NonNull
    public final TextInputEditText password;
    /**
     * The subclass casts its mapped view to InfoBox before passing it, so a layout whose view at
     * that slot is another type fails with ClassCastException during construction.
     */
    @NonNull
    public final InfoBox rootDetectionBox;

    /**
     * Arguments follow the order the subclass passes them from its mapped bindings array; swapping
     * two same-typed inputs would silently swap username and password.
     */
    public LoginFormBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox rememberMe, TextInputEditText username,
        TextView errorText, MaterialButton loginButton, LinearLayout secureLoginContainer,
        TextInputEditText password, InfoBox rootDetectionBox, FrameLayout loginContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rememberMe = rememberMe;
      this.username = username;
      this.errorText = errorText;
      this.loginButton = loginButton;
      this.secureLoginContainer = secureLoginContainer;
      this.password = password;
      this.rootDetectionBox = rootDetectionBox;
    }
}
