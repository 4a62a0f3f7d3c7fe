/*
 * Binds a LinearLayout root that holds an included app_toolbar layout and a content FrameLayout.
 * mapBindings uses includedLayouts to build the toolbar's binding into slot 1. This binding has no
 * expressions of its own, so executeBindings clears its flags and runs the toolbar's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each act on both this binding
 * and the toolbar binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

import app.viewmodel.AuthorizationDeviceView;

public class ToolbarContentBinding2 extends ContainedToolbarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIds;

    static {
        // Sized for three slots. The include set at slot 0 places the toolbar (tag app_toolbar,
        // layout R.layout.app_toolbar) into slot 1.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"app_toolbar"}, new int[]{1}, new int[]{R.layout.app_toolbar});
    }

    static {
        viewIds = new android.util.SparseIntArray();
        // The content container takes slot 2, after the toolbar.
        viewIds.put(R.id.content, 2);
    }


    public ToolbarContentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Unlike the other bindings, this passes includedLayouts so that mapBindings creates the
        // nested toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ToolbarContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (content) and slot 1 (the toolbar binding) go to the parent. The local field
        // count of 1 leaves room for the toolbar as field 0.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[2],
                (SpinnerToolbarBinding) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings inside this pass, so one executeBindings call
        // refreshes both.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidates the toolbar too, so a full rebind covers the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is accepted after a cast. Any other type throws ClassCastException, while null
        // passes.
        if (14 == variableId) {
            // the handler is only type-checked, this layout binds nothing from it
            AuthorizationDeviceView handler = (AuthorizationDeviceView) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar binding. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((SpinnerToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A whole change (fieldId 0) sets 0x1 and returns true. Other field ids are ignored.
     */
    private boolean onChangeToolbar(SpinnerToolbarBinding Toolbar, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so that it observes the same lifecycle as this
        // binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
