/*
 * Binds a frame layout holding a positions label, the security list, a progress bar and an empty
 * text, all found by id. The constructor maps five slots, hands the views to the base in its
 * parameter order, tags the root and schedules a rebind. With no variables or observed fields, the
 * rebind only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

public class SecurityListBindingImpl extends SecurityListBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_positions, 1);
        sViewsWithIds.put(R.id.security_list, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        // Slot numbers differ from the base constructor's parameter order: the empty text is slot
        // 4 but the first view argument, so the casts below must follow these numbers.
        sViewsWithIds.put(R.id.empty, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public SecurityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The bindings have to be mapped before the super constructor can receive the views.
    private SecurityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then attaches the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag used here.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
