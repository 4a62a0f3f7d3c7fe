/*
 * Binds a number pad screen with a ConstraintLayout root that holds a custom number pad view and a
 * progress layout, both found by id. The constructor maps the three slots, gives the pad and the
 * progress layout to NumberPadBinding, and keeps the root. A NumberPadViewModel can be passed in
 * as variable 14 but drives no view, so each bind pass only clears the dirty bits.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.token.ui.NumberPadViewModel;

public class PrivaTraNumberPadBinding extends NumberPadBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(at.melnemex.mbanking.R.id.privatraNumberPad, 1);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.progress, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrivaTraNumberPadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root, 1 is the number pad and 2 is the progress layout,
        // with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PrivaTraNumberPadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (at.privatra.sdk.ui.PrivaTraNumberPad) bindings[1], (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have set all bits. This narrows them to one bit and schedules
                // the first pass.
                mDirtyFlags = 0x2L;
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
        // Passing a value that is not a NumberPadViewModel under id 14 throws ClassCastException,
        // while null is accepted.
        if (14 == variableId) {
            // only type-checked; the layout binds nothing from it
            NumberPadViewModel model = (NumberPadViewModel) variable;
        }
        else {
            // Any other variable id returns false, telling the caller this layout does not declare
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags, because no view takes a value from a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
