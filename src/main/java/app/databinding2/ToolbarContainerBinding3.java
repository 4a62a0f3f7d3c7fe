/*
 * Binds a container layout that includes the app_toolbar layout, whose own SpinnerToolbarBinding
 * this binding carries along. executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner each handle this binding's single dirty flag or owner, then pass the same call
 * to appToolbar, so one call here reaches both.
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

public class ToolbarContainerBinding3 extends AbstractFrameBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        sIncludes = new IncludedLayouts(3);
        // The include sits in the root, binding slot 0, and its binding goes into slot 1; the
        // fragment container id takes slot 2 of the 3.
        sIncludes.setIncludes(0, new String[]{"app_toolbar"}, new int[]{1}, new int[]{R.layout.app_toolbar});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.fragment_container, 2);
    }

    @Nullable
    public final SpinnerToolbarBinding appToolbar;
    @NonNull
    public final LinearLayout containerLayout;
    public long mDirtyFlags = -1L;

    public ToolbarContainerBinding3(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewIds));
    }

    private ToolbarContainerBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[2]);
        this.appToolbar = (SpinnerToolbarBinding) bindings[1];
        // Marks the toolbar binding as contained in this one.
        this.setContainedBinding(this.appToolbar);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the toolbar's pending bindings after clearing this flag, so a pass here also brings
        // the toolbar up to date.
        ViewDataBinding.executeBindingsOn(this.appToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this flag or the toolbar has work.
        return this.appToolbar.hasPendingBindings() ? true : false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.appToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the toolbar binding uses the same lifecycle owner as this one.
        this.appToolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
