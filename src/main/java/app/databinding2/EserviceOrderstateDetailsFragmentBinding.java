/*
 * Binds a fragment layout whose root ScrollView holds seven views found by id and passed to the
 * base class: an info box, an order widget container, a print button, progress views and the
 * transfer details containers. No variables or observables are bound. The rebind cycle therefore
 * only sets and clears a single dirty bit and touches no view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class EserviceOrderstateDetailsFragmentBinding extends InfoBoxActionBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 7 must match the bindings[...] indexes cast in the private constructor;
        // with the root at 0, mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.transfer_details_wrapper, 1);
        sViewsWithIds.put(R.id.transfer_details, 2);
        sViewsWithIds.put(R.id.infoBoxWidget, 3);
        sViewsWithIds.put(R.id.orderWidgetContainer, 4);
        sViewsWithIds.put(R.id.printReceipt, 5);
        sViewsWithIds.put(R.id.progress_transfer_detail, 6);
        sViewsWithIds.put(R.id.progressbar_loading_transfer_detail, 7);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public EserviceOrderstateDetailsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has no included layouts, hence the null includes argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private EserviceOrderstateDetailsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (at.melnemex.mbanking.uielements.InfoBox) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that marked the root view for binding lookup once it has been mapped.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is discarded.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
