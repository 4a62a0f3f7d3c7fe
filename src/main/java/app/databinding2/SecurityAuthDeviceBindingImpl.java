/*
 * Binds the two bindable strings of SecurityAuthDeviceBinding to button labels: primaryText
 * becomes the cancel button's text and secondaryText the confirm button's text. Each setter stores
 * its value, sets a dirty bit and schedules a rebind. executeBindings then writes only the labels
 * whose bits were set. No observable fields are registered, because both variables are plain
 * strings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class SecurityAuthDeviceBindingImpl extends SecurityAuthDeviceBinding  {

    /**
     * Five views without expressions are found by id and placed in slots 3 to 7. The constructor
     * reads slots 0 to 2 as the tagged root, confirm and cancel.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lbl_select_auth_device, 3);
        sViewsWithIds.put(R.id.btn_select_auth_device, 4);
        sViewsWithIds.put(R.id.label_authorize_with_security_app, 5);
        sViewsWithIds.put(R.id.transferButtonContainer, 6);
        sViewsWithIds.put(R.id.printReceipt, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SecurityAuthDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array covering the root, the two buttons and the five mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SecurityAuthDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirm.setTag(null);
        this.cancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks 0x5 and 0x6, so the first pass sets both labels, even
                // when the texts are still null.
                mDirtyFlags = 0x4L;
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
        // Ids 10 and 11 go through the public setters, so setting a variable and calling a setter
        // update the flags and notify in the same way. Other ids return false.
        if (10 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (11 == variableId) {
            setPrimaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property 10, then asks for a rebind. The bit stays set until executeBindings
        // clears it, so repeated calls before the pass are covered by one pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String secondaryText = mSecondaryText;
        java.lang.String primaryText = mPrimaryText;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: calling only setPrimaryText leaves 0x1, which matches 0x5 but not 0x6, so only
        // the cancel button's text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter skips the call when the text is unchanged, and a null text shows as
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, primaryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirm, secondaryText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): secondaryText
        flag 2 (0x4L): null
    flag mapping end*/
}
