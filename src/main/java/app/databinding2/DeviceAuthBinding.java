/*
 * Binds an AuthorizationDeviceView form state to a device authorization layout with an input
 * field, title, QR area, progress overlay, info text and cancel button. Nine observable fields are
 * followed through local ids 0 to 8; a change sets one bit in mDirtyFlags, and executeBindings
 * then reads only the changed fields and writes them into the views. The input field also binds
 * back: editTextAttrChanged copies typed text into the form state's getName field. Flags are read
 * and cleared under the instance lock, so changes that arrive during a pass are bound in the next
 * one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.viewmodel.AuthorizationDeviceView;

/**
 * Bit layout of mDirtyFlags: 0x1 to 0x100 match local field ids 0 to 8, 0x200 marks a new
 * formState and 0x400 marks a full invalidation; each update block tests its bit together with
 * 0x600.
 */
public class DeviceAuthBinding extends TextInputFormBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only land in slots 9 to 13 of the binding array; slots 0 to 8 come
        // from tagged views.
        sViewsWithIds.put(R.id.label_authorize_with, 9);
        sViewsWithIds.put(R.id.authorizationDevice, 10);
        sViewsWithIds.put(R.id.label_authorize_with_security_app, 11);
        sViewsWithIds.put(R.id.qrImage, 12);
        sViewsWithIds.put(R.id.progressbar, 13);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets 0x400.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout authorizeContainer;
    @NonNull
    public final FrameLayout qrContainer;

    public DeviceAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the view tree in one walk.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // the views are looked up once and then handed to the base class
    private DeviceAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 9 is the number of observable fields this binding can follow; the casts must follow the
        // base constructor's parameter order, or building the binding fails with
        // ClassCastException.
        super(bindingComponent, root, 9
                , (TextView) bindings[6]
                , (MaterialButton) bindings[10]
                , (MaterialButton) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[8]
                , (ProgressBar) bindings[13]
                , (ImageView) bindings[12]
                , (TextView) bindings[7]);

        this.title.setTag(null);
        this.cancelButton.setTag(null);
        this.amountInput.setTag(null);
        this.amountLayout.setTag(null);
        // These three containers are held here rather than in the base class, and are filled from
        // slots 0, 3 and 5.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.authorizeContainer = (LinearLayout) bindings[3];
        this.authorizeContainer.setTag(null);
        this.qrContainer = (FrameLayout) bindings[5];
        this.qrContainer.setTag(null);
        this.progressContainer.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // The first pass includes bit 0x400, which is the only time the text watcher below is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x400 lies inside every block mask and makes all of
            // them run.
            mDirtyFlags = 0x400L;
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
        // Variable id 14 sets the form state; the flag is set after the field, so the triggered
        // pass reads the new object, and any other id returns false.
        if (14 == variableId) {
            this.mFormState = (AuthorizationDeviceView) variable;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFormStateProgressVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeFormStateAuthorizationVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeFormStateQrVisibility((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeFormStateInfoVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeFormStateErrorEnabled((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeFormStateInputText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeFormStateTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeFormStateError((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeFormStateCancelEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, sent when an ObservableField's value is replaced through set, marks the
     * field dirty.
     */
    private boolean onChangeFormStateProgressVisibility(ObservableField<Integer> FormStateProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateAuthorizationVisibility(ObservableField<Integer> FormStateAuthorizationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateQrVisibility(ObservableField<Integer> FormStateQrVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateInfoVisibility(ObservableField<Integer> FormStateInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateErrorEnabled(ObservableField<Boolean> FormStateErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is also set when editTextAttrChanged writes typed text into this field, which leads
     * to a pass that sets the same text again; TextViewBindingAdapter.setText returns early when
     * the text is unchanged, so the cursor is not disturbed.
     */
    private boolean onChangeFormStateInputText(ObservableField<String> FormStateInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateTitle(ObservableField<String> FormStateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateError(ObservableField<String> FormStateError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateCancelEnabled(ObservableField<Boolean> FormStateCancelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock, so a change racing with this pass keeps its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The form state is read once, so one pass never mixes two objects.
        AuthorizationDeviceView formState = mFormState;
        int formStateProgressVisibility = 0;
        boolean formStateInputEnabled = false;
        int formStateAuthorizationVisibility = 0;
        int formStateQrVisibility = 0;
        int formStateInfoVisibility = 0;
        boolean formStateErrorEnabled = false;
        String formStateInputText = null;
        String formStateTitle = null;
        String formStateError = null;
        boolean formStateCancelEnabled = false;

        // 0x7ff covers all eleven bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Example: getSelectedDeviceIndex holding 0 (View.VISIBLE) shows the progress
                // overlay and disables amountInput; holding 8 (View.GONE) hides it and enables
                // input. A null field unboxes to 0, so a missing form state also shows progress
                // and blocks input.
                if ((dirtyFlags & 0x601L) != 0) {
                        ObservableField<Integer> formStateProgressVisibility1 = null;
                        if (formState != null) {
                            formStateProgressVisibility1 = formState.getSelectedDeviceIndex();
                        }
                        // Moves the slot-0 listener to the current object's field, or clears it
                        // when formState is null.
                        updateRegistration(0, formStateProgressVisibility1);
                        formStateProgressVisibility = ViewDataBinding.safeUnbox(formStateProgressVisibility1 != null ? formStateProgressVisibility1.get() : null);
                        // while the progress is shown (VISIBLE == 0) the input is disabled
                        boolean formStateProgressShown = formStateProgressVisibility == 0;
                    if((dirtyFlags & 0x601L) != 0) {
                        if(formStateProgressShown) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        formStateInputEnabled = !formStateProgressShown;
            }
                if ((dirtyFlags & 0x602L) != 0) {
                        ObservableField<Integer> formStateAuthorizationVisibility1 = null;
                        if (formState != null) {
                            // getActivationVisibility drives authorizeContainer's visibility.
                            formStateAuthorizationVisibility1 = formState.getActivationVisibility();
                        }
                        updateRegistration(1, formStateAuthorizationVisibility1);
                        formStateAuthorizationVisibility = ViewDataBinding.safeUnbox(formStateAuthorizationVisibility1 != null ? formStateAuthorizationVisibility1.get() : null);
            }
                if ((dirtyFlags & 0x604L) != 0) {
                        ObservableField<Integer> formStateQrVisibility1 = null;
                        if (formState != null) {
                            // The same value later sets the visibility of both title and
                            // qrContainer.
                            formStateQrVisibility1 = formState.getQrVisibility();
                        }
                        updateRegistration(2, formStateQrVisibility1);
                        formStateQrVisibility = ViewDataBinding.safeUnbox(formStateQrVisibility1 != null ? formStateQrVisibility1.get() : null);
            }
                if ((dirtyFlags & 0x608L) != 0) {
                        ObservableField<Integer> formStateInfoVisibility1 = null;
                        if (formState != null) {
                            // getAddressVisibility drives infoText's visibility.
                            formStateInfoVisibility1 = formState.getAddressVisibility();
                        }
                        updateRegistration(3, formStateInfoVisibility1);
                        formStateInfoVisibility = ViewDataBinding.safeUnbox(formStateInfoVisibility1 != null ? formStateInfoVisibility1.get() : null);
            }
                if ((dirtyFlags & 0x610L) != 0) {
                        ObservableField<Boolean> formStateErrorEnabled1 = null;
                        if (formState != null) {
                            // A null value unboxes to false, so no error area is enabled.
                            formStateErrorEnabled1 = formState.getNameLoading();
                        }
                        updateRegistration(4, formStateErrorEnabled1);
                        formStateErrorEnabled = ViewDataBinding.safeUnbox(formStateErrorEnabled1 != null ? formStateErrorEnabled1.get() : null);
            }
                if ((dirtyFlags & 0x620L) != 0) {
                        ObservableField<String> formStateInputText1 = null;
                        if (formState != null) {
                            formStateInputText1 = formState.getName();
                        }
                        updateRegistration(5, formStateInputText1);
                        if (formStateInputText1 != null) {
                            // A null field leaves the text null, shown as empty.
                            formStateInputText = formStateInputText1.get();
                        }
            }
                if ((dirtyFlags & 0x640L) != 0) {
                        ObservableField<String> formStateTitle1 = null;
                        if (formState != null) {
                            // getActivationCodeText fills the title view.
                            formStateTitle1 = formState.getActivationCodeText();
                        }
                        updateRegistration(6, formStateTitle1);
                        if (formStateTitle1 != null) {
                            formStateTitle = formStateTitle1.get();
                        }
            }
                if ((dirtyFlags & 0x680L) != 0) {
                        ObservableField<String> formStateError1 = null;
                        if (formState != null) {
                            // The string is passed to amountLayout.setError; a null field gives
                            // null.
                            formStateError1 = formState.getNameError();
                        }
                        updateRegistration(7, formStateError1);
                        if (formStateError1 != null) {
                            formStateError = formStateError1.get();
                        }
            }
                if ((dirtyFlags & 0x700L) != 0) {
                        ObservableField<Boolean> formStateCancelEnabled1 = null;
                        if (formState != null) {
                            formStateCancelEnabled1 = formState.getSaveEnabled();
                        }
                        updateRegistration(8, formStateCancelEnabled1);
                        // A null field leaves the cancel button disabled, since safeUnbox gives
                        // false.
                        formStateCancelEnabled = ViewDataBinding.safeUnbox(formStateCancelEnabled1 != null ? formStateCancelEnabled1.get() : null);
            }
        }
        // From here views are written, each only when the mask that filled its local is set in
        // this pass.
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.title, formStateTitle);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.title.setVisibility(formStateQrVisibility);
            this.qrContainer.setVisibility(formStateQrVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.cancelButton.setEnabled(formStateCancelEnabled);
        }
        // Enabled state and overlay visibility come from the same value, so they are written
        // together.
        if ((dirtyFlags & 0x601L) != 0) {
            this.amountInput.setEnabled(formStateInputEnabled);
            this.progressContainer.setVisibility(formStateProgressVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, formStateInputText);
        }
        // Guarded by 0x400 alone, so the watcher is attached on a full invalidation and not on
        // each field change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Whether amountLayout reserves its error area follows getNameLoading.
            this.amountLayout.setErrorEnabled(formStateErrorEnabled);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.amountLayout.setError(formStateError);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // authorizeContainer follows getActivationVisibility.
            this.authorizeContainer.setVisibility(formStateAuthorizationVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.infoText.setVisibility(formStateInfoVisibility);
        }
    }

    // writes the edited text back into formState.inputText
    public InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
            ObservableField<String> formStateInputText = null;
            boolean formStateInputTextJavaLangObjectNull = false;
            boolean formStateJavaLangObjectNull = false;
            AuthorizationDeviceView formState = mFormState;

            formStateJavaLangObjectNull = (formState) != (null);
            if (formStateJavaLangObjectNull) {

                formStateInputText = formState.getName();

                formStateInputTextJavaLangObjectNull = (formStateInputText) != (null);
                if (formStateInputTextJavaLangObjectNull) {

                    // set notifies this binding's own listener in slot 5, which marks bit 0x20 and
                    // schedules a pass.
                    formStateInputText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
}
