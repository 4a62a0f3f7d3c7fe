/*
 * Base binding for one statement row holding amount, recipient and statement text views, which a
 * subclass maps and passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatementBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView recipientText;
    @NonNull
    public final TextView statementText;

    public StatementBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView amountText
        , TextView recipientText
        , TextView statementText
    ) {
        // Subclasses must pass the views in this parameter order when casting their mapped slots.
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.recipientText = recipientText;
        this.statementText = statementText;
    }
}
