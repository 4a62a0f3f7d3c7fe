/*
 * Binds a layout whose LinearLayout root includes an app toolbar, which has its own
 * SpinnerToolbarBinding, and holds a content RelativeLayout found by id. The constructor maps
 * three slots, passes the content layout to BaseRelativeBinding, keeps the toolbar binding and the
 * root, and registers the toolbar as a contained binding. This binding has no variables of its
 * own, so each invalidation, pending check, lifecycle owner and bind pass is forwarded to the
 * toolbar binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ToolbarContentBinding5 extends BaseRelativeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, which holds the include, 1 is the app_toolbar
        // binding and 2 is the content layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_toolbar"},
            new int[] {1},
            new int[] {at.melnemex.mbanking.R.layout.app_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(at.melnemex.mbanking.R.id.content, 2);
    }
    // views
    @Nullable
    public final SpinnerToolbarBinding toolbar;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ToolbarContentBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings also inflates and binds the included toolbar, putting its binding object in
        // slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.toolbar = (SpinnerToolbarBinding) bindings[1];
        // Marks this binding as the toolbar's container, so a rebind the toolbar requests is
        // passed up and runs through this binding's executeBindings.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated first, so the rebind requested next also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Toolbar changes count as pending here, because the toolbar's rebinds are routed through
        // this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so lifecycle-aware data in its layout follows this
        // screen's lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and no change is reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // The toolbar's bindings run inside this pass, which is where its own pending changes take
        // effect.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
