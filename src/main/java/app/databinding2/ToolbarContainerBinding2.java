/*
 * Binds a vertical layout whose root includes the toolbar layout, building on
 * ToolbarContainerBinding, which receives the toolbar binding. The toolbar is the only observed
 * local field (slot 0), and its changes set bit 0x1. Invalidation, the pending check, the
 * lifecycle owner and rebinding are all passed down to it. A rebind clears the flags and runs the
 * toolbar's pending bindings; nothing else in this layout is bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

import app.viewmodel.AuthorizationDeviceViewModel2;

public class ToolbarContainerBinding2 extends ToolbarContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the toolbar, which the root includes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"app_toolbar"},
            new int[] {1},
            new int[] {R.layout.app_toolbar});
        // No views are looked up by id; the root and the include are found through their layout
        // tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ToolbarContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree once so the private constructor can cast the slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // The bindings have to be mapped before the super constructor can receive the views.
    private ToolbarContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SpinnerToolbarBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll marks the binding with 0x4, while a toolbar change only sets 0x1.
                dirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, so both rebind together.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            AuthorizationDeviceViewModel2 viewModel = (AuthorizationDeviceViewModel2) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((SpinnerToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(SpinnerToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding observes with the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work now instead of waiting for its own scheduled
        // pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    public  long dirtyFlags = 0xffffffffffffffffL;
}
