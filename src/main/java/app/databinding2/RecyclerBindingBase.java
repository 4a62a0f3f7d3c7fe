/*
 * Base binding that holds one RecyclerView, mapped by a subclass and passed to the constructor
 * along with the observable count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        // localFieldCount sizes the observable slots.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
