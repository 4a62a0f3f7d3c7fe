/*
 * Binds a layout that is a bare RelativeLayout with nothing bound. mapBindings is asked for a
 * single slot with no id map, so slot 0, the root, is the only view returned, and that goes to
 * BaseContainerBinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeLayoutBinding extends BaseContainerBinding {

    public long mDirtyFlags = -1L;

    public RelativeLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, (RelativeLayout)mapBindings(component, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null)[0]);
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero bit marks the pending first pass; executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without keeping the value.
        return true;
    }
}
