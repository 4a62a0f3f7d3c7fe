/*
 * Binds an account-card layout that has no binding expressions. The constructor has mapBindings
 * fill a 15-slot view array from the root and the id table, then passes the slots to the parent
 * constructor in the parent's argument order. invalidateAll sets bit 0x1 and requests a pass.
 * executeBindings has nothing to apply, so it only clears that bit, which ends hasPendingBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class AccountCardBinding2 extends AccountBalanceItemBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the 14 ids plus the root give the size 15 used below.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    static {
        viewIds.put(R.id.card, 1);
        viewIds.put(R.id.line, 2);
        viewIds.put(R.id.amount_container, 3);
        viewIds.put(R.id.accountImg, 4);
        viewIds.put(R.id.accountName, 5);
        viewIds.put(R.id.amountBalance, 6);
        viewIds.put(R.id.accountOwner, 7);
        viewIds.put(R.id.accountNumber, 8);
        viewIds.put(R.id.icon_container, 9);
        viewIds.put(R.id.arrowImg, 10);
        viewIds.put(R.id.lowerLabel, 11);
        viewIds.put(R.id.lower_limit, 12);
        viewIds.put(R.id.upperLabel, 13);
        viewIds.put(R.id.upper_limit, 14);
    }


    public AccountCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and stores each view whose id is in viewIds at that
        // id's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIds));
    }

    private AccountCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not passed in table order: slot 4 goes first and slot 1 (the card) goes
        // eighth. A new or renumbered id in viewIds must be matched by the indices and casts here.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6],
                (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[10], (com.google.android.material.card.MaterialCardView) bindings[1],
                (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14]);
        // Slot 0 is the root view itself. Its tag is cleared once it has been found.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions read any state, so a pass only has to reset the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id even though nothing is stored, so callers cannot tell from the
        // result whether the id fits this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
