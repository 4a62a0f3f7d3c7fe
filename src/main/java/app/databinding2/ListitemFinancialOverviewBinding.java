/*
 * Binds a financial overview list item. The RelativeLayout root is kept here, and nine views
 * inside the card are found by id and given to the base class: the account image, name, owner,
 * identifier and balance, plus the containers and the arrow. No variables or observables are
 * bound. The rebind cycle therefore only sets and clears one dirty bit.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class ListitemFinancialOverviewBinding extends AccountCardBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 9 must match the bindings[...] casts in the private constructor; with the
        // root at 0, that makes the 10 slots passed to mapBindings.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.amount_container, 2);
        sViewsWithIds.put(R.id.accountImg, 3);
        sViewsWithIds.put(R.id.accountName, 4);
        sViewsWithIds.put(R.id.amountBalance, 5);
        sViewsWithIds.put(R.id.accountOwner, 6);
        sViewsWithIds.put(R.id.accountIdentifier, 7);
        sViewsWithIds.put(R.id.icon_container, 8);
        sViewsWithIds.put(R.id.arrowImg, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ListitemFinancialOverviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ListitemFinancialOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the identifier from slot 7 comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root view for binding lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports every variable id as set without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is bound to data, so a rebind just clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
