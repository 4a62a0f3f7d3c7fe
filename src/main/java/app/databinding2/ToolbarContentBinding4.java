/*
 * Binding for a layout that includes the app toolbar layout and a content frame, with no
 * expressions of its own. Invalidation, pending checks, the lifecycle owner and executeBindings
 * are each passed on to the contained contentBinding, so the included binding is rebound together
 * with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

import app.viewmodel.AuthorizationDeviceViewModel2;

public class ToolbarContentBinding4 extends ContainerBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    static {
        // Three slots: the include at slot 0, the root, puts the app_toolbar layout in slot 1 with
        // its own binding.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[]{"app_toolbar"},
                new int[]{1},
                new int[]{R.layout.app_toolbar});
    }

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The content frame, found by id, goes to slot 2.
        viewIdMap.put(R.id.content, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public ToolbarContentBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    protected ToolbarContentBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field, the included toolbar binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1,
                (android.widget.FrameLayout) bindings[2],
                (SpinnerToolbarBinding) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child too makes the next pass rebind the toolbar as well.
        contentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is accepted and cast to AuthorizationDeviceViewModel2; any other id returns false.
        if (14 == variableId) {
            AuthorizationDeviceViewModel2 viewModel = (AuthorizationDeviceViewModel2) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentBinding(((SpinnerToolbarBinding) object), fieldId);
        }
        return false;
    }

    private boolean onChangeContentBinding(SpinnerToolbarBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner so its own observers follow the same lifecycle.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(contentBinding);
    }
}
