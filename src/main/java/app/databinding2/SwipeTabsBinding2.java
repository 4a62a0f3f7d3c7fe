/*
 * Binds a swipe-tab screen with a RelativeLayout root that holds a swipe-tabs view, a ViewPager2,
 * an error message container and a loading progress bar, all found by id. The constructor maps the
 * five slots, hands four views to SwipeTabsBinding and keeps the root. There are no variables or
 * observed fields, so a bind pass only clears the dirty bit that invalidateAll set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeTabsBinding2 extends SwipeTabsBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the views found by id. Slot 0 is the root.
        sViewsWithIds.put(at.melnemex.mbanking.R.id.cardSwipeView, 1);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.viewpager, 2);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.errormessage_container, 3);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.progressbar_loading, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public SwipeTabsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-entry array with no included layouts, and the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SwipeTabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SwipeTabsBinding's parameter order (tabs view, error container,
        // progress bar, pager), not slot order.
        super(bindingComponent, root, 0
            , (at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView) bindings[1], (android.widget.FrameLayout) bindings[3], (android.widget.ProgressBar) bindings[4], (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have set all bits. This call narrows them to 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because only whether any bit is set matters, never which one.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, nothing is registered, so no field change can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
