/*
 * Binds an authorization-choice layout to a FormViewModelContract: two radio buttons, two buttons,
 * a text view and a frame follow six observable fields of the view model, and clicks and checked
 * changes go back to it. setVariable stores the view model, updateRegistration in executeBindings
 * subscribes to each field, and onFieldChange turns a change into a dirty bit. executeBindings
 * reads and clears those bits, reloads only the fields whose masks match and writes only the
 * matching views. Both radio buttons are two-way: their inverse listeners push the checked state
 * into the fields that set it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import at.melnemex.mbanking.R;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.FormViewModelContract;
import app.viewmodel.AgreementViewModelContract;
import ui.binding.ClickListener;

public class AuthorizeWithBinding2 extends BaseChoiceBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Inverse side of the first radio button's two-way binding: copies its checked state into
     * getEnabled, which through onFieldChange sets bit 32 and schedules a pass that finds the
     * button already in that state.
     */
    public InverseBindingListener mAuthorizeCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = AuthorizeWithBinding2.this.firstRadioButton.isChecked();
            FormViewModelContract viewModel = AuthorizeWithBinding2.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> field = viewModel.getEnabled();
                if (field != null) {
                    field.set(checked);
                }
            }
        }
    };
    /**
     * Same pattern for the second radio button, writing into getErrorState, whose change sets bit
     * 8.
     */
    public InverseBindingListener mSecondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = AuthorizeWithBinding2.this.secondRadioButton.isChecked();
            FormViewModelContract viewModel = AuthorizeWithBinding2.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> field = viewModel.getErrorState();
                if (field != null) {
                    field.set(checked);
                }
            }
        }
    };
    /**
     * Bit set of pending work, guarded by this; the -1 from the initializer is replaced by
     * invalidateAll in the constructor, since field initializers run right after the super call.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mRootLayout;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;


    static {
        // Only slots 7 to 9 are looked up by id; slot 0 is the root and slots 1 to 6 are the views
        // bound by expressions, which this map does not list.
        sViewIds.put(R.id.label_authorize_with, 7);
        sViewIds.put(R.id.authorizationDevice, 8);
        sViewIds.put(R.id.progressbar, 9);
    }

    public AuthorizeWithBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private AuthorizeWithBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 6 is the count of observed fields, local ids 0 to 5, as used by updateRegistration
        // and onFieldChange.
        super(component, root, 6, (RadioButton)bindings[1], (MaterialButton)bindings[8], (MaterialButton)bindings[4], (MaterialButton)bindings[5], (TextView)bindings[7], (TextView)bindings[3], (RadioButton)bindings[2], (FrameLayout)bindings[6], (ProgressBar)bindings[9]);
        this.firstRadioButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        this.textView.setTag((Object)null);
        this.mRootLayout = (FrameLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.secondRadioButton.setTag((Object)null);
        this.frame.setTag((Object)null);
        this.setRootTag(root);
        // Each listener gets an id from 1 to 4, the same ids onItemClick switches on; they are
        // built before invalidateAll so the first pass, which attaches them on bit 128, finds them
        // set.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Reads mViewModel at click time, so a view model set later is used without reattaching
     * listeners; with none set a click does nothing. Id 1 is the first radio button, 2 the second,
     * 3 secondButton and 4 thirdButton, as attached in executeBindings.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        FormViewModelContract viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onConfirm();
                }

                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onRetry();
                }

                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCancel();
                }

                break;
            case 4:
                AgreementViewModelContract agreementViewModel = this.mViewModel;
                if (agreementViewModel != null) {
                    agreementViewModel.onAgreementRequested();
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a change arriving during this pass sets a new
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FormViewModelContract viewModel = this.mViewModel;
        int frameVisibility;
        boolean secondButtonEnabled;
        boolean secondOptionChecked;
        int textVisibility;
        boolean firstOptionChecked;
        int thirdButtonVisibility;
        // bits 1..32 mark the observed fields, 64 the view model, 128 a full rebind
        if ((dirtyFlags & 255L) != 0L) {
            // Mask 193 is 128 plus 64 plus 1: a full rebind, a new view model or a change to field
            // 0 all reload the frame visibility (the progress: getSelectedDeviceIndex returns it).
            if ((dirtyFlags & 193L) != 0L) {
                // A null view model or field gives a null registration, which drops any listener
                // left on the field of a previous view model.
                ObservableField<Integer> field = viewModel != null ? viewModel.getSelectedDeviceIndex() : null;
                this.updateRegistration(0, field);
                // safeUnbox turns null into 0, so a missing value leaves the frame visible.
                frameVisibility = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                // Defaults like this are used only when their mask is clear, and then the matching
                // view write below is skipped too, so they never reach a view.
                frameVisibility = 0;
            }

            if ((dirtyFlags & 194L) != 0L) {
                ObservableField<Boolean> field = viewModel != null ? viewModel.getSubmitEnabled() : null;
                this.updateRegistration(1, field);
                secondButtonEnabled = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                secondButtonEnabled = false;
            }

            if ((dirtyFlags & 196L) != 0L) {
                ObservableField<Integer> field = viewModel != null ? viewModel.getLoadingVisibility() : null;
                this.updateRegistration(2, field);
                thirdButtonVisibility = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                thirdButtonVisibility = 0;
            }

            if ((dirtyFlags & 200L) != 0L) {
                ObservableField<Boolean> field = viewModel != null ? viewModel.getErrorState() : null;
                this.updateRegistration(3, field);
                secondOptionChecked = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                secondOptionChecked = false;
            }

            long textFlags = dirtyFlags & 208L;
            if (textFlags != 0L) {
                ObservableField<Boolean> field = viewModel != null ? viewModel.getAcceptEnabled() : null;
                this.updateRegistration(4, field);
                boolean textVisible = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
                if (textFlags != 0L) {
                    dirtyFlags |= textVisible ? 512L : 256L;
                }

                // False hides the text view with GONE (8) and true shows it with VISIBLE (0); for
                // example, no view model after invalidateAll gives false and hides it.
                if (!textVisible) {
                    textVisibility = 8;
                } else {
                    textVisibility = 0;
                }
            } else {
                textVisibility = 0;
            }

            if ((dirtyFlags & 224L) != 0L) {
                ObservableField<Boolean> field = viewModel != null ? viewModel.getEnabled() : null;
                this.updateRegistration(5, field);
                firstOptionChecked = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                firstOptionChecked = false;
            }
        } else {
            thirdButtonVisibility = 0;
            frameVisibility = 0;
            secondButtonEnabled = false;
            firstOptionChecked = false;
            textVisibility = 0;
            secondOptionChecked = false;
        }

        // Sits outside the reload block but uses the same 224 mask, so it runs only when
        // firstOptionChecked was just read. The adapter calls setChecked only when the state
        // differs, which keeps the inverse listener from echoing the value back in a loop.
        if ((dirtyFlags & 224L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, firstOptionChecked);
        }

        // Listeners are attached only on a full rebind, bit 128, not when just the view model or a
        // field changes.
        if ((dirtyFlags & 128L) != 0L) {
            this.firstRadioButton.setOnClickListener(this.mCallback1);
            // Passing null for the plain listener installs a checked-change listener that only
            // calls the inverse listener's onChange.
            CompoundButtonBindingAdapter.setListeners(this.firstRadioButton, (CompoundButton.OnCheckedChangeListener) null, this.mAuthorizeCheckedListener);
            this.secondButton.setOnClickListener(this.mCallback3);
            this.thirdButton.setOnClickListener(this.mCallback4);
            this.secondRadioButton.setOnClickListener(this.mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.secondRadioButton, (CompoundButton.OnCheckedChangeListener) null, this.mSecondCheckedListener);
        }

        if ((dirtyFlags & 194L) != 0L) {
            this.secondButton.setEnabled(secondButtonEnabled);
        }

        if ((dirtyFlags & 196L) != 0L) {
            this.thirdButton.setVisibility(thirdButtonVisibility);
        }

        if ((dirtyFlags & 208L) != 0L) {
            this.textView.setVisibility(textVisibility);
        }

        if ((dirtyFlags & 200L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, secondOptionChecked);
        }

        if ((dirtyFlags & 193L) != 0L) {
            this.frame.setVisibility(frameVisibility);
        }
    }

    /**
     * Any set bit, even only the view-model bit 64, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; since every mask includes 128, the next pass reloads all
            // six fields, writes all views and attaches listeners. With no view model set, both
            // radios end unchecked, secondButton disabled, the text view gone, and the frame and
            // thirdButton visible.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    /**
     * Maps a change on observed field localFieldId to bit 1 shifted left by that id, so 0 gives 1
     * and 5 gives 32. A set on getLoadingVisibility (id 2) sets bit 4, and the next pass matches
     * only mask 196, rewriting just thirdButton's visibility. Returning true makes the library
     * schedule that pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        ObservableField field;
        switch (localFieldId) {
            case 0:
                field = (ObservableField)object;
                // ObservableField.set notifies with field id 0, so only that id marks the field
                // dirty; other ids return false.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        result = true;
                    }

                    return result;
                }

                return result;
            case 1:
                field = (ObservableField)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                        result = true;
                    }

                    return result;
                }

                return result;
            case 2:
                field = (ObservableField)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4L;
                        result = true;
                    }

                    return result;
                }

                return result;
            case 3:
                field = (ObservableField)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                        result = true;
                    }

                    return result;
                }

                return result;
            case 4:
                field = (ObservableField)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 16L;
                        result = true;
                    }

                    return result;
                }

                return result;
            case 5:
                field = (ObservableField)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 32L;
                        result = true;
                    }

                    return result;
                }

                return result;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Only variable id 14 is accepted; any other id returns false and leaves the view model
        // unchanged.
        if (14 == variableId) {
            this.mViewModel = (FormViewModelContract)variable;
            synchronized(this) {
                // Bit 64 is in all six field masks, so the next pass re-reads and re-registers
                // every field of the new view model but does not reattach listeners.
                this.mDirtyFlags |= 64L;
            }
            this.notifyPropertyChanged(14);
            super.requestRebind();
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
