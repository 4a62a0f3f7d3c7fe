/*
 * Binds an order recipient form to an OrderRecipientView. Eight observable fields of the view
 * model drive button and input states, input texts, hints and error displays, and two text
 * watchers write edits back into recipientIban and recipientCity. Each field change or setVariable
 * call sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears
 * the flags, rereads only the fields whose bits are set, re-registers those observables and
 * updates the matching views. invalidateAll sets the one bit that every mask contains, so the
 * first pass applies everything, including the one-time text watcher setup.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.melnemex.mbanking.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.OrderRecipientView;

public class RecipientFormBindingImpl extends LoginFormBindingBase {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Only recipientLabel needs an id lookup here, and it lands in slot 8, the last of the
        // nine slots the public constructor requests.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recipientLabel, 8);
    }

    // listeners
    public PrimaryClickListener primaryClickListener;
    /**
     * Both click listener fields start null and are created lazily in executeBindings. After that
     * they are kept and reused across view model changes, with only their value replaced.
     */
    public SecondaryClickListener secondaryClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstInputListener = new InverseBindingListener() {
        // Runs when the watcher on usernameInput reports a text change. Once the field has been
        // registered, the set below marks bit 0x10 through onFieldChange, so the next pass writes
        // the same value back into the input.
        @Override
        public void onChange() {
            // Inverse of viewModel.recipientIban
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            // localize variables for thread safety
            OrderRecipientView viewModel = mViewModel;

            // With no view model, or no recipientIban field, the typed text is dropped and nothing
            // is marked dirty.
            if (viewModel != null) {
                ObservableField<String> viewModelRecipientIban = viewModel.getRecipientIban();
                if (viewModelRecipientIban != null) {
                    viewModelRecipientIban.set(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener secondInputListener = new InverseBindingListener() {
        // Same write-back for passwordInput: the text goes into recipientCity, which marks bit 0x8
        // once that field is registered.
        @Override
        public void onChange() {
            // Inverse of viewModel.recipientCity
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            OrderRecipientView viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField<String> viewModelRecipientCity = viewModel.getRecipientCity();
                if (viewModelRecipientCity != null) {
                    viewModelRecipientCity.set(callbackArg_0);
                }
            }
        }
    };
    // views
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Bit layout: 0x1 error, 0x2 saveEnabled, 0x4 recipientName, 0x8 recipientCity, 0x10
     * recipientIban, 0x20 recipientAddress, 0x40 loading, 0x80 recipientBic, 0x100 a newly set
     * view model and 0x200 a full invalidation. Each per-field mask from 0x301 to 0x380 adds 0x300
     * to its field bit, so either of the last two bits refreshes every field.
     */
    public long mDirtyFlags;

    public RecipientFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private RecipientFormBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 8 is the number of observable slots, ids 0 to 7, that executeBindings registers
        // through updateRegistration and that onFieldChange dispatches on.
        super(bindingComponent, root, 8
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[5]
                , (ProgressBar) bindings[7]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (TextView) bindings[8]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
        );
        // Every bit is set until invalidateAll, at the end of the constructor, replaces the flags
        // with 0x200.
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.usernameInput.setTag(null);
        this.usernameLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is contained in every mask that executeBindings tests. The next pass therefore
            // rereads all eight fields, refreshes the click listeners and attaches the text
            // watchers. Assigning instead of OR-ing loses no earlier bit, because 0x200 already
            // covers them all.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 14 is accepted; any other id returns false and changes nothing.
        if (14 == variableId) {
            // A value for id 14 that is not an OrderRecipientView fails this cast with
            // ClassCastException.
            this.mViewModel = (OrderRecipientView) variable;
            synchronized (this) {
                // Bit 0x100 is in every per-field mask and in 0x300, so a new view model rereads
                // all fields and repoints the click listeners. It does not re-attach the text
                // watchers, because that step needs 0x200.
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case n must
        // match registration n. For example, slot 4 is recipientIban and marks bit 0x10. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelError((ObservableField<Boolean>) object,
                        fieldId);
            case 1:
                return onChangeViewmodelSaveEnabled((ObservableField<Boolean>) object,
                        fieldId);
            case 2:
                return onChangeViewmodelRecipientName((ObservableField<String>) object,
                        fieldId);
            case 3:
                return onChangeViewmodelRecipientCity((ObservableField<String>) object,
                        fieldId);
            case 4:
                return onChangeViewmodelRecipientIban((ObservableField<String>) object,
                        fieldId);
            case 5:
                return onChangeViewmodelRecipientAddress((ObservableField<String>) object,
                        fieldId);
            case 6:
                return onChangeViewmodelLoading((ObservableField<Boolean>) object,
                        fieldId);
            case 7:
                return onChangeViewmodelRecipientBic((ObservableField<String>) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Each handler marks its own bit and returns true only when fieldId is 0, the whole-value
     * change that ObservableField.set reports; any other field id returns false and leaves the
     * flags alone. Bit 0x1 drives the enabled state of both buttons and both inputs, and the
     * progress bar's visibility.
     */
    private boolean onChangeViewmodelError(ObservableField<Boolean> ViewmodelError,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives usernameLayout.setErrorEnabled.
     */
    private boolean onChangeViewmodelSaveEnabled(
            ObservableField<Boolean> ViewmodelSaveEnabled,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives usernameLayout's hint.
     */
    private boolean onChangeViewmodelRecipientName(
            ObservableField<String> ViewmodelRecipientName,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives passwordInput's text.
     */
    private boolean onChangeViewmodelRecipientCity(
            ObservableField<String> ViewmodelRecipientCity,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives usernameInput's text.
     */
    private boolean onChangeViewmodelRecipientIban(
            ObservableField<String> ViewmodelRecipientIban,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives passwordLayout's error text.
     */
    private boolean onChangeViewmodelRecipientAddress(
            ObservableField<String> ViewmodelRecipientAddress,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives passwordLayout.setErrorEnabled.
     */
    private boolean onChangeViewmodelLoading(
            ObservableField<Boolean> ViewmodelLoading,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 drives usernameLayout's error text.
     */
    private boolean onChangeViewmodelRecipientBic(
            ObservableField<String> ViewmodelRecipientBic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock before any field is read. A change that
        // arrives during the pass sets its bit again and is applied by the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean viewmodelError = false;
        String viewmodelRecipientAddressGet = null;
        ObservableField<String> viewmodelRecipientName = null;
        ObservableField<Boolean> viewmodelError1 = null;
        ObservableField<Boolean> viewmodelLoading = null;
        ObservableField<Boolean> viewmodelSaveEnabled1 = null;
        Boolean viewmodelLoadingGet = null;
        boolean viewmodelLoadingValue = false;
        PrimaryClickListener viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = null;
        boolean viewmodelSaveEnabled = false;
        String viewmodelRecipientNameGet = null;
        Boolean viewmodelSaveEnabledViewmodelErrorGet = null;
        Boolean viewmodelErrorGet = null;
        // The view model is read once into a local, so every read in this pass uses the same
        // model. A setVariable call during the pass sets 0x100 and is handled by the following
        // pass.
        OrderRecipientView viewmodel = mViewModel;
        SecondaryClickListener viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = null;
        String viewmodelRecipientIbanGet = null;
        ObservableField<String> viewmodelRecipientCity = null;
        ObservableField<String> viewmodelRecipientIban = null;
        ObservableField<String> viewmodelRecipientBic = null;
        boolean viewmodelErrorViewmodelSaveEnabledInt0 = false;
        String viewmodelRecipientBicGet = null;
        String viewmodelRecipientCityGet = null;
        ObservableField<String> viewmodelRecipientAddress = null;
        int viewmodelErrorViewmodelSaveEnabledInt1 = 0;

        // 0x3ff covers every bit from 0x1 to 0x200, so all the reads are skipped when the flags
        // are empty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Worked case: setting error to true gives flags 0x1, which passes this test. Error
            // reads true, so the enabled value becomes false and the visibility becomes 0,
            // View.VISIBLE; both buttons and both inputs are disabled and the progress bar shows.
            // A null view model or null value unboxes to false, which gives the opposite result
            // with the bar GONE.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewmodel.error
                    viewmodelError1 = null;
                    if (viewmodel != null) {
                        // read viewmodel.error
                        viewmodelError1 = viewmodel.getError();
                    }
                    // Slot 0 here must match case 0 in onFieldChange. Registering the field that
                    // was just read means a later set on it marks bit 0x1.
                    updateRegistration(0, viewmodelError1);


                    if (viewmodelError1 != null) {
                        // read viewmodel.error.get()
                        viewmodelErrorGet = viewmodelError1.get();
                    }
                    // read safeUnbox(viewmodel.error.get())
                    viewmodelError = ViewDataBinding.safeUnbox(viewmodelErrorGet);


                if((dirtyFlags & 0x301L) != 0) {
                    if(viewmodelError) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !safeUnbox(viewmodel.error.get())
                    viewmodelErrorViewmodelSaveEnabledInt0 = !viewmodelError;
                    // read ((safeUnbox(viewmodel.error.get())) ? (0) : (View.GONE))
                    viewmodelErrorViewmodelSaveEnabledInt1 = ((viewmodelError) ? (0) : (View.GONE));
            }
            // The unboxed saveEnabled value feeds usernameLayout.setErrorEnabled further down; a
            // null field or value reads as false.
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewmodel.saveEnabled
                viewmodelSaveEnabled1 = null;
                if (viewmodel != null) {
                    // read viewmodel.saveEnabled
                    viewmodelSaveEnabled1 = viewmodel.getSaveEnabled();
                }
                updateRegistration(1, viewmodelSaveEnabled1);


                if (viewmodelSaveEnabled1 != null) {
                    // read viewmodel.saveEnabled.get()
                    viewmodelSaveEnabledViewmodelErrorGet = viewmodelSaveEnabled1.get();
                }
                // read safeUnbox(viewmodel.saveEnabled.get())
                viewmodelSaveEnabled = ViewDataBinding.safeUnbox(viewmodelSaveEnabledViewmodelErrorGet);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewmodel.recipientName
                viewmodelRecipientName = null;
                if (viewmodel != null) {
                    // read viewmodel.recipientName
                    viewmodelRecipientName = viewmodel.getRecipientName();
                }
                updateRegistration(2, viewmodelRecipientName);


                if (viewmodelRecipientName != null) {
                    // read viewmodel.recipientName.get()
                    viewmodelRecipientNameGet = viewmodelRecipientName.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewmodel.recipientCity
                viewmodelRecipientCity = null;
                if (viewmodel != null) {
                    // read viewmodel.recipientCity
                    viewmodelRecipientCity = viewmodel.getRecipientCity();
                }
                updateRegistration(3, viewmodelRecipientCity);


                if (viewmodelRecipientCity != null) {
                    // read viewmodel.recipientCity.get()
                    viewmodelRecipientCityGet = viewmodelRecipientCity.get();
                }
            }
            // recipientIban feeds usernameInput's text, and firstInputListener writes edits of
            // that input back into this same field.
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewmodel.recipientIban
                viewmodelRecipientIban = null;
                if (viewmodel != null) {
                    // read viewmodel.recipientIban
                    viewmodelRecipientIban = viewmodel.getRecipientIban();
                }
                updateRegistration(4, viewmodelRecipientIban);


                if (viewmodelRecipientIban != null) {
                    // read viewmodel.recipientIban.get()
                    viewmodelRecipientIbanGet = viewmodelRecipientIban.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewmodel.recipientAddress
                viewmodelRecipientAddress = null;
                if (viewmodel != null) {
                    // read viewmodel.recipientAddress
                    viewmodelRecipientAddress = viewmodel.getRecipientAddress();
                }
                updateRegistration(5, viewmodelRecipientAddress);


                if (viewmodelRecipientAddress != null) {
                    // read viewmodel.recipientAddress.get()
                    viewmodelRecipientAddressGet = viewmodelRecipientAddress.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewmodel.loading
                viewmodelLoading = null;
                if (viewmodel != null) {
                    // read viewmodel.loading
                    viewmodelLoading = viewmodel.getLoading();
                }
                updateRegistration(6, viewmodelLoading);


                // The unboxed loading value feeds passwordLayout.setErrorEnabled; a null field or
                // value reads as false.
                if (viewmodelLoading != null) {
                    // read viewmodel.loading.get()
                    viewmodelLoadingGet = viewmodelLoading.get();
                }
                // read safeUnbox(viewmodel.loading.get())
                viewmodelLoadingValue = ViewDataBinding.safeUnbox(viewmodelLoadingGet);
            }
            // Mask 0x300 holds only the view model and invalidation bits, because the click
            // targets depend on which model is bound and not on any field value.
            if ((dirtyFlags & 0x300L) != 0) {


                // When the view model is null, both listener locals stay null, so the
                // setOnClickListener calls below remove click handling from both buttons.
                if (viewmodel != null) {

                    // read viewmodel::onDeleteClicked
                    viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = primaryClickListener;
                    if (viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView == null) {
                        viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = new PrimaryClickListener();
                        primaryClickListener = viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView;
                    }
                    // The listener object is reused, so pointing its value at the current model is
                    // enough; the same object is set on the button again below.
                    viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView.value = viewmodel;
                    // read viewmodel::onEditClicked
                    viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = secondaryClickListener;
                    if (viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView == null) {
                        viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView = new SecondaryClickListener();
                        secondaryClickListener = viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView;
                    }
                    viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView.value = viewmodel;
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewmodel.recipientBic
                viewmodelRecipientBic = null;
                if (viewmodel != null) {
                    // read viewmodel.recipientBic
                    viewmodelRecipientBic = viewmodel.getRecipientBic();
                }
                updateRegistration(7, viewmodelRecipientBic);


                if (viewmodelRecipientBic != null) {
                    // read viewmodel.recipientBic.get()
                    viewmodelRecipientBicGet = viewmodelRecipientBic.get();
                }
            }
        }
        // Each view update is gated by the same mask as the read that feeds it, so it only applies
        // values computed in this pass and never the null defaults of a skipped read.
        if ((dirtyFlags & 0x301L) != 0) {
            this.primaryButton.setEnabled(viewmodelErrorViewmodelSaveEnabledInt0);
            this.secondaryButton.setEnabled(viewmodelErrorViewmodelSaveEnabledInt0);
            this.progressBar.setVisibility(viewmodelErrorViewmodelSaveEnabledInt1);
            this.usernameInput.setEnabled(viewmodelErrorViewmodelSaveEnabledInt0);
            this.passwordInput.setEnabled(viewmodelErrorViewmodelSaveEnabledInt0);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.primaryButton.setOnClickListener(viewmodelOnDeleteClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView);
            this.secondaryButton.setOnClickListener(viewmodelOnEditClickedJavaLangObjectAndroidViewViewOnClickAndroidViewView);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput,
                    viewmodelRecipientIbanGet);
        }
        // Only a full invalidation attaches the watchers; bit 0x100 alone never reaches here. The
        // watchers read mViewModel at the moment they fire, so they follow a newly set model
        // without being re-attached.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.usernameInput,
                    null, null, null, firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput,
                    null, null, null, secondInputListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.usernameLayout.setHint(viewmodelRecipientNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.usernameLayout.setErrorEnabled(viewmodelSaveEnabled);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.usernameLayout.setError(viewmodelRecipientBicGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput,
                    viewmodelRecipientCityGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.passwordLayout.setErrorEnabled(viewmodelLoadingValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.passwordLayout.setError(viewmodelRecipientAddressGet);
        }
    }

    /**
     * Forwards a click to value.onDeleteClicked. executeBindings sets value before attaching this
     * listener, and attaches it only while a view model is bound.
     */
    public static class PrimaryClickListener implements View.OnClickListener {

        public OrderRecipientView value;

        @Override
        public void onClick(View arg0) {
            this.value.onDeleteClicked(arg0);
        }
    }

    /**
     * Same pattern as PrimaryClickListener, forwarding the secondary button's clicks to
     * onEditClicked.
     */
    public static class SecondaryClickListener implements View.OnClickListener {

        public OrderRecipientView value;

        @Override
        public void onClick(View arg0) {
            this.value.onEditClicked(arg0);
        }
    }
}
