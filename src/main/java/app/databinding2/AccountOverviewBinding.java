/*
 * Drives the visibility of three sections of a screen from three ObservableField<Integer> values
 * on the view model, with each value setting one container view and one row view. State moves
 * through the dirtyFlags$0 bit set: bits 0x1, 0x2 and 0x4 mark the ebox, turnover and balance
 * fields, 0x8 marks a new view model and 0x10 a full invalidation. setVariable and the onChange
 * handlers only set bits and request a rebind. executeBindings then takes and clears the bits
 * under the lock, re-reads and re-registers only the fields whose bits are set, and applies their
 * values. Registration slots 0 to 2 tie each field to the matching case in onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import app.viewmodel.PushNotificationSettingsContract;

public class AccountOverviewBinding extends TripleRowBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    // pending dirty flags
    public long dirtyFlags$0 = -1L;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View eboxContainer;
    @NonNull
    public final View accountContainer;
    @NonNull
    public final View accountBalanceContainer;

    static {
        // Slots 0 to 6 hold the views found through their binding tags, with the root at 0. The
        // named views here take slots 7 to 18, so the array has 19 entries.
        viewIds.put(R.id.ebox_icon, 7);
        viewIds.put(R.id.arrow_icon_ebox, 8);
        viewIds.put(R.id.ebox_title, 9);
        viewIds.put(R.id.ebox_description, 10);
        viewIds.put(R.id.account_icon, 11);
        viewIds.put(R.id.arrow_icon_account, 12);
        viewIds.put(R.id.account_title, 13);
        viewIds.put(R.id.account_description, 14);
        viewIds.put(R.id.account_balance_icon, 15);
        viewIds.put(R.id.arrow_icon_account_balance, 16);
        viewIds.put(R.id.account_balance_title, 17);
        viewIds.put(R.id.account_balance_description, 18);
    }

    public AccountOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    private AccountOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 3 is the count of observed fields and matches registration slots 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3,
            (TextView) bindings[18],
            (ImageView) bindings[15],
            (TextView) bindings[17],
            (TextView) bindings[14],
            (ImageView) bindings[11],
            (TextView) bindings[13],
            (ImageView) bindings[12],
            (ImageView) bindings[16],
            (ImageView) bindings[8],
            (TextView) bindings[10],
            (ImageView) bindings[7],
            (TextView) bindings[9],
            (RelativeLayout) bindings[5],
            (RelativeLayout) bindings[3],
            (RelativeLayout) bindings[1]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.eboxContainer = (View) bindings[2];
        this.eboxContainer.setTag(null);
        this.accountContainer = (View) bindings[4];
        this.accountContainer.setTag(null);
        this.accountBalanceContainer = (View) bindings[6];
        this.accountBalanceContainer.setTag(null);

        // The row views come from the superclass and get their tags cleared like the containers
        // above, since executeBindings sets their visibility.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags$0;
            this.dirtyFlags$0 = 0;
        }
        Integer viewModelEboxVisibilityGet = null;
        Integer viewModelEboxVisibilityGetCom;
        ObservableField<Integer> viewModelEboxVisibility = null;
        ObservableField<Integer> viewModelTurnoverVisibility = null;
        Integer viewModelTurnoverVisibilityGet = null;
        Integer viewModelTurnoverVisibilityGetCom;
        ObservableField<Integer> viewModelBalanceVisibility = null;
        Integer viewModelBalanceVisibilityGetCom;
        Integer viewModelBalanceVisibilityGet = null;
        PushNotificationSettingsContract viewModel = this.viewModel;

        // 0x1f is the union of all five bits. Each inner mask is one field bit plus 0x8 and 0x10,
        // so a new view model or a full invalidation re-reads all three fields. Example: after
        // only the turnover field changes, the flags are 0x2, which passes 0x1a but not 0x19 or
        // 0x1c.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    viewModelEboxVisibility = viewModel.getEboxVisibility();
                }

                // Registering even a null field keeps slot 0 on the current view model's field, so
                // a field of a replaced view model stops reporting to this binding.
                updateRegistration(0, viewModelEboxVisibility);

                if (viewModelEboxVisibility != null) {
                    viewModelEboxVisibilityGetCom = viewModelEboxVisibility.get();
                    viewModelEboxVisibilityGet = viewModelEboxVisibilityGetCom;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    viewModelTurnoverVisibility = viewModel.getTurnoverVisibility();
                }

                updateRegistration(1, viewModelTurnoverVisibility);

                if (viewModelTurnoverVisibility != null) {
                    viewModelTurnoverVisibilityGetCom = viewModelTurnoverVisibility.get();
                    viewModelTurnoverVisibilityGet = viewModelTurnoverVisibilityGetCom;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewModel != null) {
                    viewModelBalanceVisibility = viewModel.getBalanceVisibility();
                }

                updateRegistration(2, viewModelBalanceVisibility);

                if (viewModelBalanceVisibility != null) {
                    viewModelBalanceVisibilityGetCom = viewModelBalanceVisibility.get();
                    viewModelBalanceVisibilityGet = viewModelBalanceVisibilityGetCom;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // safeUnbox turns null into 0, which is View.VISIBLE, so both views are shown when the
            // view model or its value is missing.
            this.eboxContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelEboxVisibilityGet));
            this.thirdRow.setVisibility(ViewDataBinding.safeUnbox(viewModelEboxVisibilityGet));
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.accountContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelTurnoverVisibilityGet));
            this.secondRow.setVisibility(ViewDataBinding.safeUnbox(viewModelTurnoverVisibilityGet));
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.accountBalanceContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelBalanceVisibilityGet));
            this.firstRow.setVisibility(ViewDataBinding.safeUnbox(viewModelBalanceVisibilityGet));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags$0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit and lies in every mask, so the next pass updates
            // all six views.
            dirtyFlags$0 = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is ebox, 1 is turnover and 2 is
        // balance. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                {
                    return onChangeViewModelEboxVisibility((ObservableField<Integer>) object, fieldId);
                }
            case 1 :
                {
                    return onChangeViewModelTurnoverVisibility((ObservableField<Integer>) object, fieldId);
                }
            case 2 :
                {
                    return onChangeViewModelBalanceVisibility((ObservableField<Integer>) object, fieldId);
                }
        }
        return false;
    }

    private boolean onChangeViewModelEboxVisibility(ObservableField<Integer> ViewModelEboxVisibility, int fieldId) {
        // ObservableField reports a value change with field id 0. Returning true tells the
        // framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags$0 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTurnoverVisibility(ObservableField<Integer> ViewModelTurnoverVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags$0 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalanceVisibility(ObservableField<Integer> ViewModelBalanceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags$0 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // 14 is the variable id of the view model
        if (14 == variable) {
            // The cast throws ClassCastException if the value is not a
            // PushNotificationSettingsContract. null is accepted and leads to all sections being
            // shown.
            this.viewModel = (PushNotificationSettingsContract) variableValue;
            synchronized (this) {
                // Bit 0x8 lies in all three masks, so the new view model's fields are read and
                // registered on the next pass.
                dirtyFlags$0 |= 0x8L;
            }
            // notifyPropertyChanged tells observers of this binding that the view model changed,
            // and requestRebind schedules executeBindings.
            notifyPropertyChanged(14);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
