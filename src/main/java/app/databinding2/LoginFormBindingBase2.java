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
    public final AppCompatCheckBox saveLoginCheckbox;
    @NonNull
    public final TextInputEditText disposerInput;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final LinearLayout secureLoginContainer;
    @NonNull
    public final TextInputEditText pinInput;
    @NonNull
    public final InfoBox rootingInfoBox;

    /**
     * Arguments follow the order the subclass passes them from its mapped bindings array; swapping
     * two same-typed inputs would silently swap disposerInput and pinInput.
     */
    public LoginFormBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox saveLoginCheckbox, TextInputEditText disposerInput,
        TextView errorMessage, MaterialButton loginButton, LinearLayout secureLoginContainer,
        TextInputEditText pinInput, InfoBox rootingInfoBox, FrameLayout loginContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.saveLoginCheckbox = saveLoginCheckbox;
      this.disposerInput = disposerInput;
      this.errorMessage = errorMessage;
      this.loginButton = loginButton;
      this.secureLoginContainer = secureLoginContainer;
      this.pinInput = pinInput;
      this.rootingInfoBox = rootingInfoBox;
    }
}
