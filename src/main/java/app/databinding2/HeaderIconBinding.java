/*
 * Binds a ListItemState's icon, title and visible observables to a logo image and a title text.
 * setReceipt stores the state and sets bit 0x8. Field-change callbacks set 0x1, 0x2 or 0x4 for
 * icon, title and visible. executeBindings snapshots and clears the flags, then re-reads and
 * applies only the values whose masks meet them. The masks are 0x19 (icon), 0x1a (title) and 0x1c
 * (visible), each combining its field bit with the receipt bit 0x8 and the full-rebind bit 0x10.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

import app.viewmodel.ListItemState;

public class HeaderIconBinding extends ReceiptBinding {

    /**
     * Only slots 3 and 4 come from ids. Slots 1 (logo) and 2 (title) are found by mapBindings
     * through the binding tags that the constructor then clears.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    static {
        viewIds.put(R.id.header, 3);
        viewIds.put(R.id.bla, 4);
    }


    public HeaderIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private HeaderIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three observables registered as slots 0, 1 and 2
        // in executeBindings.
        super(bindingComponent, root, 3, (android.widget.RelativeLayout) bindings[4],
                (android.widget.TextView) bindings[2], (android.widget.RelativeLayout) bindings[3],
                (android.widget.ImageView) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10, which is part of every mask, so the first pass binds all three views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock. A change that arrives during the pass
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemState receipt = this.receipt;
        androidx.databinding.ObservableField<java.lang.Integer> receiptIcon = null;
        java.lang.Integer receiptIconGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxReceiptIconGet = 0;

        // For example, an icon change sets only 0x1. 0x1 & 0x19 is nonzero, but 0x1 & 0x1a and 0x1
        // & 0x1c are zero, so only the icon is re-read and only setImageResource runs.
        if ((dirtyFlags & 0x19L) != 0) {
            if (receipt != null) {
                // read receipt.icon
                receiptIcon = receipt.getIcon();
            }
            // Re-subscribes slot 0 to the current icon observable, replacing the previous one when
            // the receipt changed. A null observable leaves the slot with nothing to listen to.
            updateRegistration(0, receiptIcon);


            if (receiptIcon != null) {
                // read receipt.icon.get()
                receiptIconGet = receiptIcon.get();
            }

            // safeUnbox turns a missing receipt or null icon into 0, and that 0 is what
            // setImageResource gets.
            androidxDatabindingViewDataBindingSafeUnboxReceiptIconGet = androidx.databinding.ViewDataBinding.safeUnbox(receiptIconGet);
        }

        androidx.databinding.ObservableField<java.lang.String> receiptTitle = null;
        java.lang.String receiptTitleGet = null;

        if ((dirtyFlags & 0x1aL) != 0) {
            if (receipt != null) {
                // read receipt.title
                receiptTitle = receipt.getTitle();
            }
            // Slot 1 tracks the title observable, so title changes arrive as localFieldId 1.
            updateRegistration(1, receiptTitle);

            if (receiptTitle != null) {
                // read receipt.title.get()
                receiptTitleGet = receiptTitle.get();
            }
        }

        androidx.databinding.ObservableField<java.lang.Boolean> receiptVisible = null;
        java.lang.Boolean receiptVisibleGet0 = null;
        boolean receiptVisibleGet = false;
        int logoImageAndroidViewViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1cL) != 0) {


            if (receipt != null) {
                // read receipt.visible
                receiptVisible = receipt.getVisible();
            }
            // Slot 2 tracks the visible observable.
            updateRegistration(2, receiptVisible);



            if (receiptVisible != null) {
                // read receipt.visible.get()
                receiptVisibleGet0 = receiptVisible.get();
            }
            // A null state or null value unboxes to false, so the logo becomes GONE.
            receiptVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(receiptVisibleGet0);
            if((dirtyFlags & 0x1cL) != 0) {
                if(receiptVisibleGet) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read receipt.visible.get() ? View.VISIBLE : View.GONE
            logoImageAndroidViewViewVISIBLEViewGONE = (receiptVisibleGet) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All values are read before any view is touched. Each view update is guarded by the same
        // mask as its read block, so a view changes only when one of its inputs did.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, receiptTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.logoImage.setVisibility(logoImageAndroidViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.logoImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxReceiptIconGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x10 alone, because that bit already forces every
            // view.
            dirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Id 14 is the only variable this binding accepts. Any other id returns false and leaves
        // the state untouched.
        if (14 == variableId) {
            setReceipt((ListItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the state before setting 0x8, so the pass that the flag schedules reads the new
     * state. It then notifies property 14 to listeners on this binding and requests a rebind.
     */
    @Override
    public void setReceipt(@Nullable ListItemState ListItemState) {
        this.receipt = ListItemState;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 icon, 1 title, 2 visible.
        // Returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeReceiptIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeReceiptTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeReceiptVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) marks the icon dirty. Any other field id returns false
     * and schedules nothing.
     */
    private boolean onChangeReceiptIcon(androidx.databinding.ObservableField<java.lang.Integer> ReceiptIcon, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the icon handler, but for the title bit 0x2.
     */
    private boolean onChangeReceiptTitle(androidx.databinding.ObservableField<java.lang.String> ReceiptTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule again, for the visible bit 0x4, which drives the logo's visibility.
     */
    private boolean onChangeReceiptVisible(androidx.databinding.ObservableField<java.lang.Boolean> ReceiptVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): receipt.icon
        flag 1 (0x2L): receipt.title
        flag 2 (0x4L): receipt.visible
        flag 3 (0x8L): receipt
        flag 4 (0x10L): null
        flag 5 (0x20L): receipt.visible.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): receipt.visible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
