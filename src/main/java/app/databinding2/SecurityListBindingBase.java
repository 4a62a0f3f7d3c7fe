/*
 * Base binding for a security list screen; from the views a subclass passes in, it keeps the
 * empty-state text, the progress bar and the RecyclerView.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SecurityListBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView securityList;

    public SecurityListBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView emptyText
        , TextView labelPositions
        , ProgressBar progressBar
        , RecyclerView securityList
    ) {
        // localFieldCount tells the framework how many observables the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.securityList = securityList;
    }

}
