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

/**
 * Base class for a PIN or amount input form; the loading ProgressBar is passed in but not kept.
 */
public abstract class TextInputFormBinding extends ViewDataBinding {

    @Bindable
    public AuthorizationDeviceView mFormState;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialButton okButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText Amount;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout pinInputLayout;
    @NonNull
    public final TextView error;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView lbl;

    /**
     * The order of the parameters must match the order used by the subclass call; every one except
     * loading is stored under the same name.
     */
    public TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , MaterialButton okButton
        , MaterialButton cancelButton
        , com.google.android.material.textfield.TextInputEditText Amount
        , com.google.android.material.textfield.TextInputLayout pinInputLayout
        , TextView error
        , TextView infoText
        , FrameLayout container
        , ProgressBar loading
        , ImageView icon
        , TextView lbl
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.Amount = Amount;
        this.pinInputLayout = pinInputLayout;
        this.error = error;
        this.infoText = infoText;
        this.container = container;
        this.icon = icon;
        this.lbl = lbl;
    }
}
