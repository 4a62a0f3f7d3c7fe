/*
 * Holds an edit form's views as final fields, so callers can reach them without looking them up:
 * three text inputs, two buttons and a scroll container. The constructor first forwards the
 * binding component, root and observed field count to ViewDataBinding, then stores six of the
 * views it is given. The rootLayout, recipientLabel and thirdLayout arguments are accepted, but no
 * field keeps them.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditFormBindingBase extends ViewDataBinding {
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextInputEditText thirdInput;

    /**
     * The three TextInputEditText parameters share one type, so a caller that passes them in the
     * wrong order still compiles and casts cleanly but fills the wrong fields.
     */
    public EditFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText firstInput, TextInputEditText secondInput, LinearLayout rootLayout,
        TextView recipientLabel, MaterialButton primaryButton, MaterialButton secondaryButton,
        ScrollView scrollContainer, TextInputEditText thirdInput,
        TextInputLayout thirdLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.scrollContainer = scrollContainer;
      this.thirdInput = thirdInput;
    }
}
