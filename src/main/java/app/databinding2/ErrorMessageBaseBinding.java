/*
 * Base binding for an error view that keeps its message text and retry button as non-null fields,
 * set once in the constructor after ViewDataBinding is initialized.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorMessageBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton retryButton;
    @NonNull
    public final android.widget.TextView messageText;

    /**
     * The text view comes before the button in the arguments but is stored in messageText.
     */
    public ErrorMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView errorMessage, com.google.android.material.button.MaterialButton errorMessageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = errorMessage;
        this.retryButton = errorMessageButton;
    }
}
