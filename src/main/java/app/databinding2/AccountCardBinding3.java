/*
 * Binds a card layout that has no data expressions. The static ids table gives each named child
 * view a slot, mapBindings fills a 15-slot array from the inflated root, and the private
 * constructor hands those views to the superclass and keeps the root RelativeLayout. The dirty
 * flag only records whether the rebind requested at construction has run. executeBindings clears
 * it without touching any view, and the observable and variable hooks accept input but change
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import com.google.android.material.card.MaterialCardView;

public class AccountCardBinding3 extends AccountCardBindingBase {
    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    // pending dirty flags
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        // Slot 0 is left for the root view, so the named children take slots 1 to 14 and the array
        // passed to mapBindings needs 15 entries.
        ids.put(R.id.card, 1);
        ids.put(R.id.line, 2);
        ids.put(R.id.amount_container, 3);
        ids.put(R.id.accountImg, 4);
        ids.put(R.id.accountName, 5);
        ids.put(R.id.amountBalance, 6);
        ids.put(R.id.icon_container, 7);
        ids.put(R.id.arrowImg, 8);
        ids.put(R.id.accountNumber, 9);
        ids.put(R.id.accountOwner, 10);
        ids.put(R.id.incoming_label, 11);
        ids.put(R.id.incoming_amount, 12);
        ids.put(R.id.outgoing_label, 13);
        ids.put(R.id.outgoing_amount, 14);
    }

    public AccountCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, ids));
    }

    private AccountCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. Each cast must match the
        // type of the view mapped to that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0,
            (ImageView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[9],
            (TextView) bindings[10],
            (TextView) bindings[6],
            (LinearLayout) bindings[3],
            (ImageView) bindings[8],
            (MaterialCardView) bindings[1],
            (LinearLayout) bindings[7],
            (TextView) bindings[12],
            (TextView) bindings[11],
            (TextView) bindings[2],
            (TextView) bindings[14],
            (TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the root, and setRootTag
        // then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}
