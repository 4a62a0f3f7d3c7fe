/*
 * Holds the views of an amount-entry form (title, submit and cancel buttons, amount input and its
 * layout, error and helper texts, a progress container, an icon and an info text) plus a bindable
 * AuthorizationDeviceView form state. Eleven views come in through the constructor and ten are
 * kept; the ProgressBar argument is not stored, only its container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.AuthorizationDeviceView;

public abstract class TextInputFormBinding extends ViewDataBinding {

    @Bindable
    public AuthorizationDeviceView mFormState;
    /**
     * Each view field is final and set exactly once in the constructor.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout amountLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView infoText;

    public TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , MaterialButton submitButton
        , MaterialButton cancelButton
        , com.google.android.material.textfield.TextInputEditText amountInput
        , com.google.android.material.textfield.TextInputLayout amountLayout
        , TextView errorText
        , TextView helperText
        , FrameLayout progressContainer
        , ProgressBar loading
        , ImageView icon
        , TextView infoText
        ) {
        // Views are matched only by position, and several parameters share the TextView or
        // MaterialButton type. A caller passing them in another order would still compile but
        // would fill the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.errorText = errorText;
        this.helperText = helperText;
        this.progressContainer = progressContainer;
        this.icon = icon;
        this.infoText = infoText;
    }
}
