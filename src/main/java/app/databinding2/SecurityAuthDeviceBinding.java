/*
 * Holds the confirm and cancel buttons of an authorization device screen and declares two bindable
 * strings, primary and secondary text, with abstract setters. Seven views come in through the
 * constructor, and only the two buttons are kept in fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityAuthDeviceBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton confirm;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancel;
    // variables
    @Bindable
    public String mSecondaryText;
    @Bindable
    public String mPrimaryText;

    public SecurityAuthDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnSelectAuthDevice
        , android.widget.TextView labelAuthorizeWithSecurityApp
        , android.widget.TextView lblSelectAuthDevice
        , com.google.android.material.button.MaterialButton confirm
        , com.google.android.material.button.MaterialButton cancel
        , com.google.android.material.button.MaterialButton printReceipt
        , android.widget.LinearLayout transferButtonContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are positional, so a subclass must pass confirm and cancel as the fourth and
        // fifth views.
        this.confirm = confirm;
        this.cancel = cancel;
    }
    /**
     * Both setters take nullable strings.
     */
    public abstract void setSecondaryText(@Nullable String SecondaryText);
    public abstract void setPrimaryText(@Nullable String PrimaryText);
}
