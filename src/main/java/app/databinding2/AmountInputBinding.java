/*
 * Binds an amount entry layout with no data expressions. mapBindings fills 8 slots from the root
 * through the ids table, and the private constructor hands the named views to the superclass and
 * keeps the root RelativeLayout. A single dirty bit is set by invalidateAll and cleared by
 * executeBindings, which writes no view values. The variable and field hooks change nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

public class AmountInputBinding extends AmountBindingBase {
    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    // pending dirty flags
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        // Slot 0 belongs to the root, leaving slots 1 to 7 for these views and 8 entries in all.
        ids.put(R.id.iv_flag, 1);
        ids.put(R.id.tv_currency, 2);
        ids.put(R.id.rl_amount, 3);
        ids.put(R.id.et_amount, 4);
        ids.put(R.id.tv_currencysymbol, 5);
        ids.put(R.id.tv_currencyname, 6);
        ids.put(R.id.ib_grab, 7);
    }

    public AmountInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ids));
    }

    private AmountInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange returns false for any
        // input.
        super(bindingComponent, root, 0,
            (EditText) bindings[4],
            (ImageView) bindings[7],
            (ImageView) bindings[1],
            (RelativeLayout) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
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
        // Assigning the flag instead of OR-ing it is enough because it is the only bit this
        // binding uses.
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
        // Reports success for any variable id without storing the value.
        return true;
    }
}
