/*
 * Pushes ten account values (background color, status flag and text, amount and its color, name,
 * subtitle, icon resource and visibility, IBAN) into the views of one account card. setVariable
 * stores a value, sets that value's own bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the bits under the lock, and writes only the views whose bit, or the
 * full-refresh bit 0x400, is set. The constructor resolves the views into an index array, clears
 * their tags and calls invalidateAll, so the first pass writes every view. No observable fields
 * are watched, so values reach the views only through setVariable.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class AccountCardBinding extends AccountCardLayoutBinding {

    /**
     * Maps the layout ids of the card, the two containers and the two labels to slots 9 to 13 of
     * the bindings array. These views carry no expressions, while slots 0 to 8 hold the views
     * whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 9);
        sViewsWithIds.put(R.id.name_container, 10);
        sViewsWithIds.put(R.id.name_label, 11);
        sViewsWithIds.put(R.id.iban_container, 12);
        sViewsWithIds.put(R.id.iban_label, 13);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public AccountCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 14 covers indices 0 to 13; the highest, 13, is the iban label's slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private AccountCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the parent constructor expects at that position. The
        // index here, not the parameter position, decides which view lands in which field, so a
        // wrong index fails with ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags drops the binding markers from views that are now resolved. It has to
        // follow the super call, which assigns the fields used here.
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.ibanView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        this.statusTextView.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because the pass it
        // schedules writes to all of them.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x400. Every mask in executeBindings contains 0x400,
     * so the next pass rewrites every bound view. The all-ones starting value of mDirtyFlags is
     * overwritten when the constructor calls this.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, whether it came from setVariable or invalidateAll; there are no
     * child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids are matched one by one, and each branch casts the object, so a value of the wrong type
     * throws ClassCastException. Null is stored as is and later unboxed to 0 or false, and unknown
     * ids return false and change nothing. Example: setVariable(4, "12.00") stores mAmount and
     * sets bit 0x4; the next pass reaches only the amount text block, since 0x4 & 0x404 is nonzero
     * and no other mask contains 0x4.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            this.mBackgroundColor = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers registered on this binding hear the change under the same id before the
            // rebind is requested.
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else if (12 == variableId) {
            this.mStatusVisible = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else if (4 == variableId) {
            this.mAmount = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.mStatus = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else if (1 == variableId) {
            this.mName = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (5 == variableId) {
            this.mAmountColor = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else if (13 == variableId) {
            this.mIconVisible = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        else if (3 == variableId) {
            this.mSubtitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (8 == variableId) {
            this.mIconResource = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.mIban = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns false because the constructor passes a local field count of 0 to the parent, so no
     * observable field ever reports here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags inside the lock means a setVariable that runs during the
        // pass sets bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied to a local once, so all writes below use one consistent set of
        // values even if a setter runs meanwhile.
        java.lang.Integer backgroundColor = mBackgroundColor;
        int backgroundColorInt = 0;
        java.lang.Boolean statusVisible = mStatusVisible;
        int amountColorInt = 0;
        java.lang.String amount = mAmount;
        java.lang.String status = mStatus;
        java.lang.String name = mName;
        int statusVisibleViewVISIBLEViewGONE = 0;
        java.lang.Integer amountColor = mAmountColor;
        java.lang.Boolean iconVisible = mIconVisible;
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer iconResource = mIconResource;
        java.lang.String iban = mIban;
        boolean statusVisibleBooleanTrue = false;
        boolean iconVisibleBooleanTrue = false;
        int iconVisibleViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null background color into 0, which is then painted on cardView.
        if ((dirtyFlags & 0x401L) != 0) {

                // read safeUnbox(backgroundColor)
                backgroundColorInt = androidx.databinding.ViewDataBinding.safeUnbox(backgroundColor);
        }
        // A null statusVisible unboxes to false, which hides statusView with GONE rather than
        // INVISIBLE.
        if ((dirtyFlags & 0x402L) != 0) {

                // read safeUnbox(statusVisible)
                statusVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(statusVisible);
            // The extra bits 0x4000 and 0x2000 only mark, in the local copy, which branch was
            // taken.
            if((dirtyFlags & 0x402L) != 0) {
                if(statusVisibleBooleanTrue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read safeUnbox(statusVisible) ? View.VISIBLE : View.GONE
                statusVisibleViewVISIBLEViewGONE = ((statusVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x420L) != 0) {

                // read safeUnbox(amountColor)
                amountColorInt = androidx.databinding.ViewDataBinding.safeUnbox(amountColor);
        }
        if ((dirtyFlags & 0x440L) != 0) {

                // read safeUnbox(iconVisible)
                iconVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(iconVisible);
            if((dirtyFlags & 0x440L) != 0) {
                if(iconVisibleBooleanTrue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read safeUnbox(iconVisible) ? View.VISIBLE : View.GONE
                iconVisibleViewVISIBLEViewGONE = ((iconVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: after setVariable(13, false) the flags are 0x40, and 0x40 & 0x440 is nonzero,
        // so iconView is set to GONE. Its image block, with mask 0x500, is skipped.
        if ((dirtyFlags & 0x440L) != 0) {
            this.iconView.setVisibility(iconVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // A null icon resource is unboxed to 0 before setImageResource.
            this.iconView.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(iconResource));
        }
        if ((dirtyFlags & 0x410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ibanView, iban);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amount);
        }
        // The text color and text of amountView hang on separate bits, so changing only the color
        // leaves the text untouched.
        if ((dirtyFlags & 0x420L) != 0) {
            this.amountView.setTextColor(amountColorInt);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.statusView.setVisibility(statusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, status);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.cardView.setBackgroundColor(backgroundColorInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundColor
        flag 1 (0x2L): statusVisible
        flag 2 (0x4L): amount
        flag 3 (0x8L): status
        flag 4 (0x10L): name
        flag 5 (0x20L): amountColor
        flag 6 (0x40L): iconVisible
        flag 7 (0x80L): subtitle
        flag 8 (0x100L): iconResource
        flag 9 (0x200L): iban
        flag 10 (0x400L): null
        flag 11 (0x800L): !safeUnbox(iconVisible)
        flag 12 (0x1000L): safeUnbox(iconVisible)
        flag 13 (0x2000L): !safeUnbox(statusVisible)
        flag 14 (0x4000L): safeUnbox(statusVisible)
    flag mapping end*/
}
