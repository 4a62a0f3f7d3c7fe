/*
 * Wraps a layout that includes the app_toolbar layout next to a content frame and keeps the
 * included toolbar binding in step with this one. Invalidation, pending checks, execution and the
 * lifecycle owner are each forwarded to the toolbar binding, so callers can treat the pair as one
 * binding. The binding's own flags hold 0x2 for a full invalidation and 0x1 for a change reported
 * by the toolbar binding through slot 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

public class ToolbarContentBinding3 extends ContainedBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray ids;
    static {
        // The root at slot 0 contains the include app_toolbar, mapped to slot 1 with layout
        // R.layout.app_toolbar. The content frame takes slot 2, so mapBindings gets 3 entries.
        includes.setIncludes(0, new String[]{"app_toolbar"},new int[] {1}, new int[] { R.layout.app_toolbar });
        ids = new SparseIntArray();
        ids.put(R.id.content, 2);
    }
    // pending dirty flags
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ToolbarContentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, ids));
    }

    private ToolbarContentBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There is one observed field: slot 0, the included toolbar binding.
        super(bindingComponent, root, 1,
            (FrameLayout) bindings[2],
            (SpinnerToolbarBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar binding's pending work within this pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending for this binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar binding here makes a full refresh reach the included layout as
        // well.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        SpinnerToolbarBinding toolbar = (SpinnerToolbarBinding) object;
        // Field id 0 is a whole-object change of the toolbar binding. It sets 0x1 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        return true;
    }
}
