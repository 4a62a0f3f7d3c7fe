/*
 * Binds one AmountView to an account row layout, keeping twelve observable fields of the item in
 * step with the row's text, visibility, colour and icon. Each field change and each swap of the
 * item sets a bit in mDirtyFlags; the binding then calls executeBindings, which reads only the
 * fields whose bits are set, moves its listeners to the current ObservableField objects and writes
 * the values into the views. Flags are always read and cleared under the instance lock, so a
 * change that arrives during a pass keeps its bit for the next pass. The views themselves are held
 * by the base class, which receives them from the constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import at.melnemex.mbanking.R;

import app.viewmodel.AmountView;

/**
 * Bit layout of mDirtyFlags: bits 0x1 to 0x800 match local field ids 0 to 11, 0x1000 marks a new
 * accountItem and 0x2000 marks a full invalidation; every update block tests its own bit together
 * with 0x3000.
 */
public class AccountItemBinding extends AccountDetailsBinding2 {

    /**
     * No included layouts, so mapBindings finds every view in this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an id and no binding expression; mapBindings stores them in slots 9,
     * 10 and 11 of its array, while slots 0 to 8 come from the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.bla, 10);
        sViewsWithIds.put(R.id.accountNumberContainer, 11);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2000
     * before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * mapBindings walks the view tree once and fills an array of 12 slots, one per view known to
     * this binding.
     */
    public AccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // the views are looked up once and then handed to the base class
    private AccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, and 12 is the number of
        // observable fields this binding can listen to (local ids 0 to 11); an index that holds a
        // view of another type fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 12
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[10]
                , (ImageButton) bindings[6]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[4]);
        // The tags were used by mapBindings to locate the views; clearing them returns the tag
        // slot of each view to free use.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.menuButton.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row is filled even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x2000 lies inside every block mask in executeBindings,
            // so the other bits carry no extra meaning after this.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the start value -1, means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the variable id this layout uses for the account item; any other id is refused by
        // returning false, so the caller can try another binding.
        if (14 == variableId) {
            setAccountItem((AmountView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountItem(@Nullable AmountView AccountItem) {
        // The field is set before the flag, so the pass that the flag triggers already sees the
        // new item.
        this.mAccountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells property listeners on this binding that variable 14 changed, separately from the
        // rebind of the views.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed ObservableField reports a change; localFieldId is the slot given
        // to updateRegistration in executeBindings, and a true result asks the binding to schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountItemCountVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeAccountItemSecondaryVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeAccountItemDetail((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAccountItemAmountVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeAccountItemDescription((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAccountItemSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAccountItemHasValue((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeAccountItemPrimaryVisibility((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeAccountItemLabel((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeAccountItemIcon((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeAccountItemTitle((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeAccountItemColor2((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableField sends when its whole value is replaced through set;
     * other ids are ignored and return false, so no rebind follows.
     */
    private boolean onChangeAccountItemCountVisibility(ObservableField<Integer> AccountItemCountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemSecondaryVisibility(ObservableField<Integer> AccountItemSecondaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemDetail(ObservableField<String> AccountItemDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemAmountVisibility(ObservableField<Integer> AccountItemAmountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemDescription(ObservableField<String> AccountItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemSubtitle(ObservableField<String> AccountItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the Boolean field; its bit 0x40 later decides the icon's visibility.
     */
    private boolean onChangeAccountItemHasValue(ObservableField<Boolean> AccountItemHasValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemPrimaryVisibility(ObservableField<Integer> AccountItemPrimaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemLabel(ObservableField<String> AccountItemLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemIcon(ObservableField<Integer> AccountItemIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemTitle(ObservableField<String> AccountItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountItemColor2(ObservableField<Integer> AccountItemColor2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a field change on another thread
        // after the copy sets a fresh bit and is bound in the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so a call to setAccountItem during the pass cannot mix two items
        // in one pass.
        AmountView accountItem = mAccountItem;
        // These defaults stay in place for blocks whose bit is not set; the apply phase below only
        // writes a view when the same bit is set, so a default is never written over an older
        // value.
        int accountItemCountVisibility1 = 0;
        int accountItemSecondaryVisibility = 0;
        String accountItemDetail = null;
        Integer accountItemAmountVisibility = null;
        String accountItemDescription = null;
        String accountItemSubtitle = null;
        int accountItemHasValueViewVISIBLEViewGONE = 0;
        int accountItemPrimaryVisibility = 0;
        String accountItemLabel = null;
        int accountItemIcon = 0;
        String accountItemTitle = null;
        int accountItemColor2 = 0;

        // 0x3fff covers all fourteen bits; with no bit set, no field is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fffL) != 0) {

                // Example: after a change to countVisibility only, dirtyFlags is 0x1, so 0x1 &
                // 0x3001 is nonzero and this block runs, while 0x1 & 0x3002 is 0 and the next
                // block is skipped.
                if ((dirtyFlags & 0x3001L) != 0) {
                        ObservableField<Integer> accountItemCountVisibility = null;
                        if (accountItem != null) {
                            accountItemCountVisibility = accountItem.getCountVisibility();
                        }
                        // Moves the listener in slot 0 to the field held by the current item; with
                        // a null item, null is passed and slot 0 is left without a field.
                        updateRegistration(0, accountItemCountVisibility);
                        // safeUnbox turns a missing field or a null value into 0, which
                        // setVisibility later receives as View.VISIBLE.
                        accountItemCountVisibility1 = ViewDataBinding.safeUnbox(accountItemCountVisibility != null ? accountItemCountVisibility.get() : null);
            }
                if ((dirtyFlags & 0x3002L) != 0) {
                        ObservableField<Integer> accountItemSecondaryVisibility1 = null;
                        if (accountItem != null) {
                            accountItemSecondaryVisibility1 = accountItem.getSecondaryVisibility();
                        }
                        updateRegistration(1, accountItemSecondaryVisibility1);
                        accountItemSecondaryVisibility = ViewDataBinding.safeUnbox(accountItemSecondaryVisibility1 != null ? accountItemSecondaryVisibility1.get() : null);
            }
                if ((dirtyFlags & 0x3004L) != 0) {
                        ObservableField<String> accountItemDetail1 = null;
                        if (accountItem != null) {
                            accountItemDetail1 = accountItem.getDetail();
                        }
                        updateRegistration(2, accountItemDetail1);
                        // A null field leaves the String as null, which
                        // TextViewBindingAdapter.setText shows as empty text.
                        if (accountItemDetail1 != null) {
                            accountItemDetail = accountItemDetail1.get();
                        }
            }
                if ((dirtyFlags & 0x3008L) != 0) {
                        ObservableField<Integer> accountItemAmountVisibility1 = null;
                        if (accountItem != null) {
                            accountItemAmountVisibility1 = accountItem.getAmountVisibility();
                        }
                        updateRegistration(3, accountItemAmountVisibility1);
                        // Kept as Integer here; it is unboxed only where the background colour is
                        // built.
                        if (accountItemAmountVisibility1 != null) {
                            accountItemAmountVisibility = accountItemAmountVisibility1.get();
                        }
            }
                if ((dirtyFlags & 0x3010L) != 0) {
                        ObservableField<String> accountItemDescription1 = null;
                        if (accountItem != null) {
                            accountItemDescription1 = accountItem.getDescription();
                        }
                        updateRegistration(4, accountItemDescription1);
                        if (accountItemDescription1 != null) {
                            accountItemDescription = accountItemDescription1.get();
                        }
            }
                if ((dirtyFlags & 0x3020L) != 0) {
                        ObservableField<String> accountItemSubtitle1 = null;
                        if (accountItem != null) {
                            accountItemSubtitle1 = accountItem.getSubtitle();
                        }
                        updateRegistration(5, accountItemSubtitle1);
                        if (accountItemSubtitle1 != null) {
                            accountItemSubtitle = accountItemSubtitle1.get();
                        }
            }
                if ((dirtyFlags & 0x3040L) != 0) {
                        ObservableField<Boolean> accountItemHasValue = null;
                        if (accountItem != null) {
                            accountItemHasValue = accountItem.getHasValue();
                        }
                        updateRegistration(6, accountItemHasValue);
                        // A null field or null value unboxes to false, which hides the icon.
                        boolean accountItemHasValue1 = ViewDataBinding.safeUnbox(accountItemHasValue != null ? accountItemHasValue.get() : null);
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(accountItemHasValue1) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // true gives View.VISIBLE and false gives View.GONE, so a row without a
                        // value takes no space for the icon.
                        accountItemHasValueViewVISIBLEViewGONE = accountItemHasValue1 ? View.VISIBLE : View.GONE;
            }
                if ((dirtyFlags & 0x3080L) != 0) {
                        ObservableField<Integer> accountItemPrimaryVisibility1 = null;
                        if (accountItem != null) {
                            accountItemPrimaryVisibility1 = accountItem.getPrimaryVisibility();
                        }
                        updateRegistration(7, accountItemPrimaryVisibility1);
                        accountItemPrimaryVisibility = ViewDataBinding.safeUnbox(accountItemPrimaryVisibility1 != null ? accountItemPrimaryVisibility1.get() : null);
            }
                if ((dirtyFlags & 0x3100L) != 0) {
                        ObservableField<String> accountItemLabel1 = null;
                        if (accountItem != null) {
                            accountItemLabel1 = accountItem.getLabel();
                        }
                        updateRegistration(8, accountItemLabel1);
                        if (accountItemLabel1 != null) {
                            accountItemLabel = accountItemLabel1.get();
                        }
            }
                if ((dirtyFlags & 0x3200L) != 0) {
                        ObservableField<Integer> accountItemIcon1 = null;
                        if (accountItem != null) {
                            accountItemIcon1 = accountItem.getIcon();
                        }
                        updateRegistration(9, accountItemIcon1);
                        accountItemIcon = ViewDataBinding.safeUnbox(accountItemIcon1 != null ? accountItemIcon1.get() : null);
            }
                if ((dirtyFlags & 0x3400L) != 0) {
                        ObservableField<String> accountItemTitle1 = null;
                        if (accountItem != null) {
                            accountItemTitle1 = accountItem.getTitle();
                        }
                        updateRegistration(10, accountItemTitle1);
                        if (accountItemTitle1 != null) {
                            accountItemTitle = accountItemTitle1.get();
                        }
            }
                if ((dirtyFlags & 0x3800L) != 0) {
                        ObservableField<Integer> accountItemColor21 = null;
                        if (accountItem != null) {
                            accountItemColor21 = accountItem.getColor2();
                        }
                        updateRegistration(11, accountItemColor21);
                        accountItemColor2 = ViewDataBinding.safeUnbox(accountItemColor21 != null ? accountItemColor21.get() : null);
            }
        }
        // From here the views are written, each guarded by the same mask that guarded the read of
        // its value, so the local it uses was filled in this pass.
        if ((dirtyFlags & 0x3040L) != 0) {
            this.icon.setVisibility(accountItemHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // Uses the unboxed int as a resource id; a missing icon field passes 0.
            this.icon.setImageResource(accountItemIcon);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // The item's description goes into titleText.
            TextViewBindingAdapter.setText(this.titleText, accountItemDescription);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The label goes into subtitleText; its visibility comes from primaryVisibility below.
            TextViewBindingAdapter.setText(this.subtitleText, accountItemLabel);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.subtitleText.setVisibility(accountItemPrimaryVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // amountText gets its text from subtitle, its colour from color2 and its visibility
            // from secondaryVisibility, each with its own bit.
            TextViewBindingAdapter.setText(this.amountText, accountItemSubtitle);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // setTextColor takes a colour int, so a missing color2 gives 0.
            this.amountText.setTextColor(accountItemColor2);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.amountText.setVisibility(accountItemSecondaryVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // countVisibility decides whether the menu button shows.
            this.menuButton.setVisibility(accountItemCountVisibility1);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The item's title is shown in dateText.
            TextViewBindingAdapter.setText(this.dateText, accountItemTitle);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // The converter takes an int: a missing item or colour becomes colour 0 (safeUnbox)
            // instead of failing on unboxing.
            ViewBindingAdapter.setBackground(this.statusText, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(accountItemAmountVisibility)));
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // detail fills detailText.
            TextViewBindingAdapter.setText(this.detailText, accountItemDetail);
        }
    }
}
