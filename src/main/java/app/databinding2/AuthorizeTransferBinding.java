/*
 * Binds a payment authorization form to one ContactDataView variable, keeping ten of its
 * ObservableFields in sync with two text inputs, their error layouts, two buttons, a message text
 * and a container. setVariable stores the form state and sets bit 0x400. executeBindings then
 * re-reads each field whose bit, or the form-state bit, is set, re-registers a listener on it
 * through updateRegistration and writes the values to the views; later field changes come back
 * through onFieldChange, which sets that field's bit. User input flows the other way: two
 * InverseBindingListeners copy typed text into email and phoneHint, and the ClickListener and
 * TextChangedListener objects route button clicks and edits to onItemClick and onTextChange. The
 * listeners and watchers are attached only on a pass where bit 0x800 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.melnemex.mbanking.R;

import ui.binding.ClickListener;
import ui.binding.TextChangedListener;

import app.viewmodel.AgreementViewModelContract;
import app.viewmodel.ContactDataView;

public class AuthorizeTransferBinding extends PaymentFormBinding implements ClickListener.ClickHandler, TextChangedListener.TextChangedHandler {

    /**
     * The authorize label, the authorization device button and the progress bar sit in slots 9 to
     * 11 and carry no expressions; slot 10 is the first view argument to the parent constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_authorize_with, 9);
        sViewsWithIds.put(R.id.authorizationDevice, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * The four callback objects are built once in the constructor and attached to the views only
     * on a pass with bit 0x800 set.
     */
    @Nullable
    public final TextViewBindingAdapter.OnTextChanged mCallback13;
    @Nullable
    public final TextViewBindingAdapter.OnTextChanged mCallback14;
    @Nullable
    public final View.OnClickListener mCallback15;
    @Nullable
    public final View.OnClickListener mCallback16;
    // Writes the text of secondInput back into formState.email
    public InverseBindingListener secondInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            ContactDataView formState = mFormState;
            // A null form state or a null email field drops the typed text. Setting the field
            // fires its change callback, which sets bit 0x20, so the next pass writes the text
            // back to secondInput; TextViewBindingAdapter.setText leaves the view alone when the
            // text is unchanged, so this does not loop.
            if (formState != null) {
                ObservableField<String> formStateEmail = formState.getEmail();
                if (formStateEmail != null) {
                    formStateEmail.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of inputField back into formState.phoneHint
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            ContactDataView formState = mFormState;
            // Same path for inputField: the text goes into phoneHint, whose change sets bit 0x2
            // and writes it back on the next pass. A null form state or a null field drops the
            // text.
            if (formState != null) {
                ObservableField<String> formStatePhoneHint = formState.getPhoneHint();
                if (formStatePhoneHint != null) {
                    formStatePhoneHint.set(callbackArg_0);
                }
            }
        }
    };

    public AuthorizeTransferBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 covers indices 0 to 11; the highest, 11, is the progress bar's slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private AuthorizeTransferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 10 reserves one registration slot per observed ObservableField,
        // ids 0 to 9, matching the ids used by updateRegistration and onFieldChange. Slots are
        // cast in the parent's parameter order, so the index, not the position, picks the view.
        super(bindingComponent, root, 10
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            );
        this.confirmButton.setTag(null);
        this.retryButton.setTag(null);
        this.secondInput.setTag(null);
        this.inputLayout.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputField.setTag(null);
        this.secondLayout.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The second argument is the source id that onTextChange and
        // onItemClick switch on. Ids 1 and 2 are the text watchers, 3 and 4 the two
        // buttons.
        mCallback13 = new TextChangedListener(this, 1);
        mCallback14 = new TextChangedListener(this, 2);
        mCallback15 = new ClickListener(this, 3);
        mCallback16 = new ClickListener(this, 4);
        // invalidateAll comes last so the callbacks already exist when the first pass attaches
        // them.
        invalidateAll();
    }

    /**
     * Sets only 0x800, yet every field mask below (0xc01 to 0xe00) includes 0x800. So the next
     * pass re-reads and re-registers all ten fields, and it also attaches the click listeners and
     * text watchers, which no other bit does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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

    /**
     * Only id 14 is recognized; any other id returns false. Bit 0x400 is in every field mask, so
     * the next pass reads all ten fields from the new object and moves each registration to them.
     * With null, every getter is skipped, each updateRegistration gets null, texts become null and
     * flags false. The two integer visibilities become 0, which is View.VISIBLE, while messageText
     * turns GONE.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            this.mFormState = (ContactDataView) variable;
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so each case must
     * keep the same id as its registration; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormStateDeviceIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFormStatePhoneHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFormStateLoadingVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFormStatePhoneErrorVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFormStateAcceptEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFormStateEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFormStateSubmitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeFormStateEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFormStateEmailErrorVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeFormStatePhoneError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id ObservableField.set reports for a whole-value
     * change. It sets the field's own bit and returns true so the parent schedules a rebind; other
     * ids return false and change nothing.
     */
    private boolean onChangeFormStateDeviceIndex(androidx.databinding.ObservableField<java.lang.Integer> FormStateDeviceIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStatePhoneHint(androidx.databinding.ObservableField<java.lang.String> FormStatePhoneHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateLoadingVisibility(androidx.databinding.ObservableField<java.lang.Integer> FormStateLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStatePhoneErrorVisibility(androidx.databinding.ObservableField<java.lang.Boolean> FormStatePhoneErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateAcceptEnabled(androidx.databinding.ObservableField<java.lang.Boolean> FormStateAcceptEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateEmail(androidx.databinding.ObservableField<java.lang.String> FormStateEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateSubmitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> FormStateSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateEmailError(androidx.databinding.ObservableField<java.lang.String> FormStateEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStateEmailErrorVisibility(androidx.databinding.ObservableField<java.lang.Boolean> FormStateEmailErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormStatePhoneError(androidx.databinding.ObservableField<java.lang.String> FormStatePhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags inside the lock lets a change that arrives during the pass
        // set bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDataView formState = mFormState;
        java.lang.String formStatePhoneHintGet = null;
        boolean formStatePhoneErrorVisible = false;
        int messageTextVisibility = 0;
        java.lang.String formStateEmailGet = null;
        boolean formStateEmailErrorVisible = false;
        java.lang.String formStatePhoneErrorGet = null;
        int retryButtonVisibility = 0;
        boolean formStateSubmitEnabledGet = false;
        int containerLayoutVisibility = 0;
        java.lang.String formStateEmailErrorGet = null;

        // 0xfff spans bits 0 to 11: the ten field bits plus the form-state and first-pass bits.
        // The branch bits 0x1000 and 0x2000 are set only inside this block.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each field block runs when its own bit, the form-state bit 0x400 or the first-pass
            // bit 0x800 is set (0xc01 here). updateRegistration runs every time the field is
            // re-read, so the listener follows the current ObservableField object, and a null one
            // removes it. The deviceIndex integer goes unchanged into containerLayout's
            // visibility, with null read as 0.
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableField<java.lang.Integer> formStateDeviceIndex = null;
                    if (formState != null) {
                        // read formState.deviceIndex
                        formStateDeviceIndex = formState.getSelectedDeviceIndex();
                    }
                    updateRegistration(0, formStateDeviceIndex);

                    // read safeUnbox(formState.deviceIndex.get())
                    containerLayoutVisibility = ViewDataBinding.safeUnbox(formStateDeviceIndex != null ? formStateDeviceIndex.get() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableField<java.lang.String> formStatePhoneHint = null;
                    if (formState != null) {
                        // read formState.phoneHint
                        formStatePhoneHint = formState.getPhoneHint();
                    }
                    updateRegistration(1, formStatePhoneHint);

                    if (formStatePhoneHint != null) {
                        // read formState.phoneHint.get()
                        formStatePhoneHintGet = formStatePhoneHint.get();
                    }
            }
            // The loadingVisibility integer likewise goes straight to retryButton's visibility,
            // with null read as 0.
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableField<java.lang.Integer> formStateLoadingVisibility = null;
                    if (formState != null) {
                        // read formState.loadingVisibility
                        formStateLoadingVisibility = formState.getLoadingVisibility();
                    }
                    updateRegistration(2, formStateLoadingVisibility);

                    // read safeUnbox(formState.loadingVisibility.get())
                    retryButtonVisibility = ViewDataBinding.safeUnbox(formStateLoadingVisibility != null ? formStateLoadingVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableField<java.lang.Boolean> formStatePhoneErrorVisibility = null;
                    if (formState != null) {
                        // read formState.phoneErrorVisibility
                        formStatePhoneErrorVisibility = formState.getPhoneErrorVisibility();
                    }
                    updateRegistration(3, formStatePhoneErrorVisibility);

                    // read safeUnbox(formState.phoneErrorVisibility.get())
                    formStatePhoneErrorVisible = ViewDataBinding.safeUnbox(formStatePhoneErrorVisibility != null ? formStatePhoneErrorVisibility.get() : null);
            }
            // Example: acceptEnabled.set(false) arrives as onFieldChange(4, field, 0), which sets
            // 0x10. The next pass enters only this read block and its matching write, since 0x10 &
            // 0xc10 is nonzero; it reads false and hides messageText with GONE. A null field also
            // reads as false.
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableField<java.lang.Boolean> formStateAcceptEnabled = null;
                    if (formState != null) {
                        // read formState.acceptEnabled
                        formStateAcceptEnabled = formState.getAcceptEnabled();
                    }
                    updateRegistration(4, formStateAcceptEnabled);

                    // read safeUnbox(formState.acceptEnabled.get())
                    boolean formStateAcceptEnabledGet = ViewDataBinding.safeUnbox(formStateAcceptEnabled != null ? formStateAcceptEnabled.get() : null);
                // Bits 0x2000 and 0x1000 only mark the chosen branch in the local copy.
                if((dirtyFlags & 0xc10L) != 0) {
                    if(formStateAcceptEnabledGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read safeUnbox(formState.acceptEnabled.get()) ? View.VISIBLE : View.GONE
                    messageTextVisibility = ((formStateAcceptEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The email value feeds secondInput's text, closing the loop with
            // secondInputandroidTextAttrChanged.
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableField<java.lang.String> formStateEmail = null;
                    if (formState != null) {
                        // read formState.email
                        formStateEmail = formState.getEmail();
                    }
                    updateRegistration(5, formStateEmail);

                    if (formStateEmail != null) {
                        // read formState.email.get()
                        formStateEmailGet = formStateEmail.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableField<java.lang.Boolean> formStateSubmitEnabled = null;
                    if (formState != null) {
                        // read formState.submitEnabled
                        formStateSubmitEnabled = formState.getSubmitEnabled();
                    }
                    updateRegistration(6, formStateSubmitEnabled);

                    // read safeUnbox(formState.submitEnabled.get())
                    formStateSubmitEnabledGet = ViewDataBinding.safeUnbox(formStateSubmitEnabled != null ? formStateSubmitEnabled.get() : null);
            }
            // emailError and emailErrorVisibility feed inputLayout's error text and error state,
            // while phoneError and phoneErrorVisibility feed secondLayout the same way.
            if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableField<java.lang.String> formStateEmailError = null;
                    if (formState != null) {
                        // read formState.emailError
                        formStateEmailError = formState.getEmailError();
                    }
                    updateRegistration(7, formStateEmailError);

                    if (formStateEmailError != null) {
                        // read formState.emailError.get()
                        formStateEmailErrorGet = formStateEmailError.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                    ObservableField<java.lang.Boolean> formStateEmailErrorVisibility = null;
                    if (formState != null) {
                        // read formState.emailErrorVisibility
                        formStateEmailErrorVisibility = formState.getEmailErrorVisibility();
                    }
                    updateRegistration(8, formStateEmailErrorVisibility);

                    // read safeUnbox(formState.emailErrorVisibility.get())
                    formStateEmailErrorVisible = ViewDataBinding.safeUnbox(formStateEmailErrorVisibility != null ? formStateEmailErrorVisibility.get() : null);
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableField<java.lang.String> formStatePhoneError = null;
                    if (formState != null) {
                        // read formState.phoneError
                        formStatePhoneError = formState.getPhoneError();
                    }
                    updateRegistration(9, formStatePhoneError);

                    if (formStatePhoneError != null) {
                        // read formState.phoneError.get()
                        formStatePhoneErrorGet = formStatePhoneError.get();
                    }
            }
        }
        // Writes are gated by the same masks as the reads, so a view is touched only when a value
        // it depends on was re-read. confirmButton is enabled from submitEnabled, and a null field
        // counts as false.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.confirmButton.setEnabled(formStateSubmitEnabledGet);
        }
        // Only invalidateAll sets 0x800, so listeners and watchers are attached on the first pass
        // and again after any later invalidateAll. setTextWatcher pairs each input's onTextChanged
        // callback with its inverse listener, so every edit both calls onTextChange and copies the
        // text into the form state.
        if ((dirtyFlags & 0x800L) != 0) {
            this.confirmButton.setOnClickListener(mCallback15);
            this.retryButton.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback13, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback14, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.retryButton.setVisibility(retryButtonVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, formStateEmailGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.inputLayout.setErrorEnabled(formStateEmailErrorVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.inputLayout.setError(formStateEmailErrorGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.messageText.setVisibility(messageTextVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, formStatePhoneHintGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.secondLayout.setErrorEnabled(formStatePhoneErrorVisible);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.secondLayout.setError(formStatePhoneErrorGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
    }
    /**
     * Source id 3 is the confirm button, which calls validateFields, and 4 is the retry button,
     * which calls onAgreementRequested. mFormState is read once into a local, so a concurrent
     * setVariable can't null it between the check and the call; with no form state the click does
     * nothing. The assignment to AgreementViewModelContract compiles because ContactDataView is a
     * subtype of it.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // formState.onAgreementRequested()
            case 4: {
                AgreementViewModelContract agreementViewModelContract = mFormState;
                if (agreementViewModelContract != null) {
                    agreementViewModelContract.onAgreementRequested();
                }
                break;
            }
            // formState.validateFields()
            case 3: {
                ContactDataView formState = mFormState;
                if (formState != null) {
                    formState.validateFields();
                }
                break;
            }
        }
    }
    /**
     * Source 1 is the watcher on secondInput, which calls clearEmailError, and source 2 the one on
     * inputField, which calls clearPhoneError, so any edit clears that input's error in the form
     * state. The changed text and its positions play no part, and other ids or a null form state
     * do nothing.
     */
    @Override
    public final void onTextChange(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // formState != null
        boolean formStateJavaLangObjectNull = false;
        // formState != null
        boolean formStateJavaLangObjectNull1 = false;
        // formState
        ContactDataView formState = mFormState;

        switch(sourceId) {
            // formState.clearEmailError()
            case 1: {

                formStateJavaLangObjectNull = (formState) != (null);

                if (formStateJavaLangObjectNull) {

                    // formState != null ? formState.clearEmailError() : null
                    formStateJavaLangObjectNull1 = (formState) != (null);
                    if (formStateJavaLangObjectNull1) {
                        // formState.clearEmailError()
                        formState.clearEmailError();
                    }
                }
                break;
            }
            // formState.clearPhoneError()
            case 2: {

                formStateJavaLangObjectNull = (formState) != (null);

                if (formStateJavaLangObjectNull) {

                    // formState != null ? formState.clearPhoneError() : null
                    formStateJavaLangObjectNull1 = (formState) != (null);
                    if (formStateJavaLangObjectNull1) {
                        // formState.clearPhoneError()
                        formState.clearPhoneError();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formState.deviceIndex
        flag 1 (0x2L): formState.phoneHint
        flag 2 (0x4L): formState.loadingVisibility
        flag 3 (0x8L): formState.phoneErrorVisibility
        flag 4 (0x10L): formState.acceptEnabled
        flag 5 (0x20L): formState.email
        flag 6 (0x40L): formState.submitEnabled
        flag 7 (0x80L): formState.emailError
        flag 8 (0x100L): formState.emailErrorVisibility
        flag 9 (0x200L): formState.phoneError
        flag 10 (0x400L): formState
        flag 11 (0x800L): null
        flag 12 (0x1000L): !safeUnbox(formState.acceptEnabled.get())
        flag 13 (0x2000L): safeUnbox(formState.acceptEnabled.get())
    flag mapping end*/
}
