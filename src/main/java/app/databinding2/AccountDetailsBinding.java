/*
 * Binds a PushNotificationActions model to an account form with an account selector, an account
 * container, a submit button and two limit sections, each holding a switch and a text input inside
 * a TextInputLayout. Each observable field read from the model owns one bit in mDirtyFlags.
 * onFieldChange sets a field's bit, setVariable sets the model bit and invalidateAll sets the
 * full-refresh bit. executeBindings takes and clears the flags under the lock and pushes only the
 * changed values into the views. User input flows back the other way: inverse listeners write
 * switch and text state into the model, and the text and click callbacks reach model methods
 * through onTextChange and onItemClick using the source ids given in the constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.uielements.AccountSelectionView;
import at.melnemex.mbanking.uielements.CurrencyEditText;

import ui.binding.ClickListener;
import ui.binding.TextChangedListener;
import app.viewmodel.AccountContract;
import app.viewmodel.PushNotificationActions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ClickHandler and TextChangedHandler so the ClickListener and TextChangedListener
 * objects built in the constructor call back into onItemClick and onTextChange, passing the source
 * id each one was created with.
 */
public class AccountDetailsBinding extends AccountFormBinding implements ClickListener.ClickHandler, TextChangedListener.TextChangedHandler {
    /**
     * Places the two views that carry no binding tag into the array that mapBindings fills:
     * description goes to slot 12 and amountLabel to slot 13, and the private constructor casts
     * both slots to TextView.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static{
        VIEW_IDS.put(R.id.description, 12);
        VIEW_IDS.put(R.id.amountLabel, 13);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // listeners
    @Nullable
    public final TextViewBindingAdapter.OnTextChanged textChangedListener;
    /**
     * Created with source id 1 and attached to accountSelector during a full refresh, so its
     * clicks reach onItemClick case 1.
     */
    @Nullable
    public final View.OnClickListener firstClickListener;
    /**
     * Created with source id 4 and attached to submitButton during a full refresh, so its clicks
     * reach onItemClick case 4.
     */
    @Nullable
    public final View.OnClickListener secondClickListener;
    /**
     * Created with source id 3 and installed on amountInput, so each edit there reaches
     * onTextChange case 3.
     */
    @Nullable
    public final TextViewBindingAdapter.OnTextChanged amountTextChangedListener;
    /**
     * Kept across passes of executeBindings and reused rather than rebuilt; its value is pointed
     * at the current model whenever the model bit or the full-refresh bit is dirty.
     */
    public PrimaryCheckListener primaryCheckListener;
    /**
     * Reused in the same way as primaryCheckListener, but attached to optionSwitch instead of
     * enabledSwitch.
     */
    public SecondaryCheckListener secondaryCheckListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener switchInverseListener = new InverseBindingListener() {
        // Runs when enabledSwitch changes and copies its checked state into the model's
        // lowerLimitEnabled field. It writes nothing when the model is null or that getter returns
        // null.
        @Override
        public void onChange() {
            // Inverse of transferState.lowerLimitEnabled.get()
            //         is enabledSwitch.isChecked()
            boolean transferStateLowerLimitEnabledGet = enabledSwitch.isChecked();
            PushNotificationActions transferState = AccountDetailsBinding.this.mTransferState;
            boolean transferStateLowerLimitEnabledJavaLangObjectNull = false;
            ObservableField<Boolean> transferStateLowerLimitEnabled = null;
            transferStateLowerLimitEnabledJavaLangObjectNull = (transferState) != (null);
            if (transferStateLowerLimitEnabledJavaLangObjectNull) {
                transferStateLowerLimitEnabled = transferState.getLowerLimitEnabled();
                transferStateLowerLimitEnabledJavaLangObjectNull = (transferStateLowerLimitEnabled) != (null);
            }
            if (transferStateLowerLimitEnabledJavaLangObjectNull) {
                transferStateLowerLimitEnabled.set(((boolean) (transferStateLowerLimitEnabledGet)));
            }
        }
    };
    /**
     * Inverse listener for amountInput; the text watcher installed during a full refresh calls it
     * so that typed text reaches the model.
     */
    public InverseBindingListener amountInverseListener = new InverseBindingListener() {
        // Reads the current text of amountInput and stores it in the model's lowerLimitText field.
        // It does nothing when either the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of transferState.lowerLimitText.get()
            //         is TextViewBindingAdapter.getTextString(amountInput)
            String transferStateLowerLimitTextGet = TextViewBindingAdapter.getTextString(amountInput);
            PushNotificationActions transferState = AccountDetailsBinding.this.mTransferState;
            boolean transferStateLowerLimitTextJavaLangObjectNull = false;
            ObservableField<String> transferStateLowerLimitText = null;
            transferStateLowerLimitTextJavaLangObjectNull = (transferState) != (null);
            if (transferStateLowerLimitTextJavaLangObjectNull) {
                transferStateLowerLimitText = transferState.getLowerLimitText();
                transferStateLowerLimitTextJavaLangObjectNull = (transferStateLowerLimitText) != (null);
            }
            if (transferStateLowerLimitTextJavaLangObjectNull) {
                transferStateLowerLimitText.set(((java.lang.String) (transferStateLowerLimitTextGet)));
            }
        }
    };
    /**
     * Inverse listener for optionSwitch, attached together with the upper-limit check listener.
     */
    public InverseBindingListener flagInverseListener = new InverseBindingListener() {
        // Copies the checked state of optionSwitch into the model's upperLimitEnabled field,
        // skipping the write when the model or the field is missing.
        @Override
        public void onChange() {
            // Inverse of transferState.upperLimitEnabled.get()
            //         is optionSwitch.isChecked()
            boolean transferStateUpperLimitEnabledGet = optionSwitch.isChecked();
            PushNotificationActions transferState = AccountDetailsBinding.this.mTransferState;
            boolean transferStateUpperLimitEnabledJavaLangObjectNull = false;
            ObservableField<Boolean> transferStateUpperLimitEnabled = null;
            transferStateUpperLimitEnabledJavaLangObjectNull = (transferState) != (null);
            if (transferStateUpperLimitEnabledJavaLangObjectNull) {
                transferStateUpperLimitEnabled = transferState.getUpperLimitEnabled();
                transferStateUpperLimitEnabledJavaLangObjectNull = (transferStateUpperLimitEnabled) != (null);
            }
            if (transferStateUpperLimitEnabledJavaLangObjectNull) {
                transferStateUpperLimitEnabled.set(((boolean) (transferStateUpperLimitEnabledGet)));
            }
        }
    };
    /**
     * Inverse listener for feeInput, which the feeInput text watcher calls after each edit.
     */
    public InverseBindingListener nameInverseListener = new InverseBindingListener() {
        // Copies the text of feeInput into the model's upperLimitText field, skipping the write
        // when the model or the field is missing.
        @Override
        public void onChange() {
            // Inverse of transferState.upperLimitText.get()
            //         is TextViewBindingAdapter.getTextString(feeInput)
            String transferStateUpperLimitTextGet = TextViewBindingAdapter.getTextString(feeInput);
            PushNotificationActions transferState = AccountDetailsBinding.this.mTransferState;
            boolean transferStateUpperLimitTextJavaLangObjectNull = false;
            ObservableField<String> transferStateUpperLimitText = null;
            transferStateUpperLimitTextJavaLangObjectNull = (transferState) != (null);
            if (transferStateUpperLimitTextJavaLangObjectNull) {
                transferStateUpperLimitText = transferState.getUpperLimitText();
                transferStateUpperLimitTextJavaLangObjectNull = (transferStateUpperLimitText) != (null);
            }
            if (transferStateUpperLimitTextJavaLangObjectNull) {
                transferStateUpperLimitText.set(((java.lang.String) (transferStateUpperLimitTextGet)));
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree into an array of 14 slots (0 to 13), taking tagged
     * views by their tag and untagged views through VIEW_IDS. It then hands that array to the
     * private constructor.
     */
    public AccountDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }

    private AccountDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the number of observable field slots. It matches the local field
        // ids 0 to 12 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 13
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextInputLayout) bindings[7]
            , (Switch) bindings[6]
            , (CurrencyEditText) bindings[8]
            , (FrameLayout) bindings[11]
            , (MaterialButton) bindings[10]
            , (AccountSelectionView) bindings[1]
            , (TextInputLayout) bindings[3]
            , (Switch) bindings[2]
            , (CurrencyEditText) bindings[4]
            );
        // Each bound view's layout tag is cleared once the view has been picked out of the array;
        // setRootTag then marks the root view as owned by this binding.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountLayout.setTag(null);
        this.enabledSwitch.setTag(null);
        this.amountInput.setTag(null);
        // Slot 0 holds the root FrameLayout, which the superclass constructor does not take, so
        // this class keeps it in its own field.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountContainer.setTag(null);
        this.submitButton.setTag(null);
        this.accountSelector.setTag(null);
        this.noteLayout.setTag(null);
        this.optionSwitch.setTag(null);
        this.feeInput.setTag(null);
        setRootTag(root);
        // listeners
        textChangedListener = new TextChangedListener(this, 2);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 4);
        amountTextChangedListener = new TextChangedListener(this, 3);
        // Must come last in the constructor. It replaces the all-ones starting value of
        // mDirtyFlags with the full-refresh bit 0x4000 and requests the first rebind after every
        // listener exists.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one synchronized block, so a change reported
        // while this pass runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushNotificationActions transferState = mTransferState;
        PrimaryCheckListener lowerLimitCheckListener;
        SecondaryCheckListener upperLimitCheckListener;
        boolean upperLimitError;
        boolean lowerLimitError;
        boolean lowerLimitEnabled;
        int upperLimitVisibility;
        String lowerLimitErrorText;
        String upperLimitErrorText;
        String upperLimitText;
        String labelText;
        String lowerLimitText;
        int lowerLimitVisibility;
        int limitsVisible;
        boolean upperLimitEnabled;
        int accountVisible;

        // Bits 0x1 to 0x1000 belong to the 13 observable fields (field id n uses bit 1<<n), 0x2000
        // to the model variable and 0x4000 to a full refresh. Each mask below is one field bit
        // plus 0x6000, so a new model or invalidateAll makes every field be read again. Example: a
        // change to lowerLimitText sets 0x100, which matches only 0x6100, so only that field is
        // read and only the text of amountInput is updated.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableField<Boolean> field = transferState != null ? transferState.getUpperLimitError() : null;
                // updateRegistration moves slot 0's change listener onto the field returned now,
                // or drops it when that field is null, so later changes to the field reach
                // onFieldChange. safeUnbox turns a null value into false.
                updateRegistration(0, field);
                upperLimitError = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                upperLimitError = false;
            }
            // the check listeners are cached and pointed at the current view model
            if ((dirtyFlags & 0x6000L) != 0 && transferState != null) {
                // Runs only when the model is not null; with a null model both check listeners
                // stay null, and the switches then get no forwarding listener.
                lowerLimitCheckListener = primaryCheckListener;
                if (lowerLimitCheckListener == null) {
                    lowerLimitCheckListener = new PrimaryCheckListener();
                    primaryCheckListener = lowerLimitCheckListener;
                }
                // Pointing the reused listener at the current model makes a switch toggle go to
                // the model that is bound now, not to an older one.
                lowerLimitCheckListener.value = transferState;
                upperLimitCheckListener = secondaryCheckListener;
                if (upperLimitCheckListener == null) {
                    upperLimitCheckListener = new SecondaryCheckListener();
                    secondaryCheckListener = upperLimitCheckListener;
                }
                upperLimitCheckListener.value = transferState;
            } else {
                lowerLimitCheckListener = null;
                upperLimitCheckListener = null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableField<Boolean> field = transferState != null ? transferState.getLowerLimitError() : null;
                updateRegistration(1, field);
                lowerLimitError = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                lowerLimitError = false;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableField<Boolean> field = transferState != null ? transferState.getLowerLimitEnabled() : null;
                updateRegistration(2, field);
                lowerLimitEnabled = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                lowerLimitEnabled = false;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableField<Integer> field = transferState != null ? transferState.getUpperLimitVisibility() : null;
                updateRegistration(3, field);
                // A visibility field that is missing, or holds null, unboxes to 0, which is
                // View.VISIBLE, so a missing model leaves these views shown.
                upperLimitVisibility = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                upperLimitVisibility = 0;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableField<String> field = transferState != null ? transferState.getLowerLimitErrorText() : null;
                updateRegistration(4, field);
                // Error and label texts stay null when the model or the field is missing, and null
                // is then passed on to setText or setError.
                lowerLimitErrorText = field != null ? field.get() : null;
            } else {
                lowerLimitErrorText = null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableField<String> field = transferState != null ? transferState.getUpperLimitErrorText() : null;
                updateRegistration(5, field);
                upperLimitErrorText = field != null ? field.get() : null;
            } else {
                upperLimitErrorText = null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableField<String> field = transferState != null ? transferState.getUpperLimitText() : null;
                updateRegistration(6, field);
                upperLimitText = field != null ? field.get() : null;
            } else {
                upperLimitText = null;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableField<String> field = transferState != null ? transferState.getAccountTitle() : null;
                updateRegistration(7, field);
                labelText = field != null ? field.get() : null;
            } else {
                labelText = null;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableField<String> field = transferState != null ? transferState.getLowerLimitText() : null;
                updateRegistration(8, field);
                lowerLimitText = field != null ? field.get() : null;
            } else {
                lowerLimitText = null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableField<Integer> field = transferState != null ? transferState.getLowerLimitVisibility() : null;
                updateRegistration(9, field);
                lowerLimitVisibility = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                lowerLimitVisibility = 0;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableField<Integer> field = transferState != null ? transferState.getLimitsVisibility() : null;
                updateRegistration(10, field);
                limitsVisible = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                limitsVisible = 0;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableField<Boolean> field = transferState != null ? transferState.getUpperLimitEnabled() : null;
                updateRegistration(11, field);
                upperLimitEnabled = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                upperLimitEnabled = false;
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                ObservableField<Integer> field = transferState != null ? transferState.getBalanceVisibility() : null;
                updateRegistration(12, field);
                accountVisible = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
            } else {
                accountVisible = 0;
            }
        } else {
            // No bit in 0x7fff is set, so every value keeps its default. Each view update below
            // tests a subset of 0x7fff, so all of them are skipped as well.
            upperLimitCheckListener = null;
            upperLimitErrorText = null;
            labelText = null;
            accountVisible = 0;
            lowerLimitCheckListener = null;
            lowerLimitError = false;
            lowerLimitEnabled = false;
            upperLimitVisibility = 0;
            lowerLimitErrorText = null;
            lowerLimitVisibility = 0;
            limitsVisible = 0;
            upperLimitError = false;
            lowerLimitText = null;
            upperLimitText = null;
            upperLimitEnabled = false;
        }
        // One account-title value feeds both titleText and subtitleText.
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, labelText);
            TextViewBindingAdapter.setText(this.subtitleText, labelText);
        }
        // The lower-limit visibility controls titleText and amountLayout together, while the
        // upper-limit visibility below controls subtitleText and noteLayout.
        if ((dirtyFlags & 0x6200L) != 0) {
            this.titleText.setVisibility(lowerLimitVisibility);
            this.amountLayout.setVisibility(lowerLimitVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.subtitleText.setVisibility(upperLimitVisibility);
            this.noteLayout.setVisibility(upperLimitVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.amountLayout.setErrorEnabled(lowerLimitError);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.amountLayout.setError(lowerLimitErrorText);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, lowerLimitEnabled);
        }
        // Runs on a new model or a full refresh. It attaches each switch's cached check listener
        // together with the inverse listener that keeps the model's enabled field in step with the
        // switch.
        if ((dirtyFlags & 0x6000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, lowerLimitCheckListener, switchInverseListener);
            CompoundButtonBindingAdapter.setListeners(this.optionSwitch, upperLimitCheckListener, flagInverseListener);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, lowerLimitText);
        }
        // Only the full-refresh bit triggers this block, because these listeners do not depend on
        // the model. Each text watcher gets a change callback that clears an error and an inverse
        // listener that writes the text back.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, amountTextChangedListener, null, amountInverseListener);
            this.submitButton.setOnClickListener(secondClickListener);
            this.accountSelector.setOnClickListener(firstClickListener);
            TextViewBindingAdapter.setTextWatcher(this.feeInput, null, textChangedListener, null, nameInverseListener);
        }
        // 0x7000 is the account-visibility bit 0x1000 plus the model and full-refresh bits; it
        // decides whether accountContainer is shown.
        if ((dirtyFlags & 0x7000L) != 0) {
            this.accountContainer.setVisibility(accountVisible);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.submitButton.setVisibility(limitsVisible);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.noteLayout.setErrorEnabled(upperLimitError);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.noteLayout.setError(upperLimitErrorText);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optionSwitch, upperLimitEnabled);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.feeInput, upperLimitText);
        }
    }

    /**
     * Routes a local field id to the handler that sets that field's bit. An unknown id, or a
     * fieldId other than 0 inside a handler, returns false so that no rebind is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransferStateUpperLimitError((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeTransferStateLowerLimitError((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeTransferStateLowerLimitEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeTransferStateUpperLimitVisibility((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeTransferStateLowerLimitErrorText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeTransferStateUpperLimitErrorText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeTransferStateUpperLimitText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeTransferStateLabelText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeTransferStateLowerLimitText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeTransferStateLowerLimitVisibility((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeTransferStateLimitsVisible((ObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangeTransferStateUpperLimitEnabled((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeTransferStateAccountVisible((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0, the id an ObservableField reports for a change to its
     * own value. The other handlers below follow the same pattern for bits 0x2 to 0x1000.
     */
    private boolean onChangeTransferStateUpperLimitError(ObservableField<Boolean> TransferStateUpperLimitError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLowerLimitError(ObservableField<Boolean> TransferStateLowerLimitError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLowerLimitEnabled(ObservableField<Boolean> TransferStateLowerLimitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateUpperLimitVisibility(ObservableField<Integer> TransferStateUpperLimitVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLowerLimitErrorText(ObservableField<String> TransferStateLowerLimitErrorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateUpperLimitErrorText(ObservableField<String> TransferStateUpperLimitErrorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateUpperLimitText(ObservableField<String> TransferStateUpperLimitText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLabelText(ObservableField<String> TransferStateLabelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLowerLimitText(ObservableField<String> TransferStateLowerLimitText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLowerLimitVisibility(ObservableField<Integer> TransferStateLowerLimitVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateLimitsVisible(ObservableField<Integer> TransferStateLimitsVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateUpperLimitEnabled(ObservableField<Boolean> TransferStateUpperLimitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTransferStateAccountVisible(ObservableField<Integer> TransferStateAccountVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in. Every mask in executeBindings contains 0x4000, so
     * all values are read again and the fixed listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, which includes the all-ones starting value before the
     * constructor runs invalidateAll.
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
     * Only variable id 14 is accepted. The cast throws ClassCastException for an object that is
     * not a PushNotificationActions, while null is stored and clears all bound values on the next
     * pass. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            this.mTransferState = (PushNotificationActions) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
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
     * Source 2 (feeInput) clears the upper-limit error and source 3 (amountInput) clears the
     * lower-limit error on every text change. When no model is set, the method does nothing.
     */
    @Override
    public final void onTextChange(int mSourceId, CharSequence callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4) {
        boolean transferStateJavaLangObjectNull = false;
        PushNotificationActions transferState = mTransferState;

        transferStateJavaLangObjectNull = (transferState) != (null);
        if (transferStateJavaLangObjectNull) {
            switch(mSourceId) {
                case 2: {
                    transferState.clearUpperLimitError();
                    break;
                }
                case 3: {
                    transferState.clearLowerLimitError();
                    break;
                }
            }
        }
    }

    /**
     * Source 4 (submitButton) calls onPause and source 1 (accountSelector) calls onResume on the
     * model through its AccountContract type. When no model is set, both clicks do nothing.
     */
    @Override
    public final void onItemClick(int mSourceId , View callbackArg_1) {
        switch(mSourceId) {
            case 4: {
                boolean transferStateJavaLangObjectNull = false;

                transferStateJavaLangObjectNull = (mTransferState) != (null);
                if (transferStateJavaLangObjectNull) {
                    AccountContract viewModel = mTransferState;

                    viewModel.onPause();
                }
                break;
            }
            case 1: {
                boolean transferStateJavaLangObjectNull = false;

                transferStateJavaLangObjectNull = (mTransferState) != (null);
                if (transferStateJavaLangObjectNull) {
                    AccountContract viewModel = mTransferState;

                    viewModel.onResume();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class PrimaryCheckListener implements CompoundButton.OnCheckedChangeListener{
        /**
         * Set by executeBindings before the listener is attached; onCheckedChanged forwards each
         * toggle of enabledSwitch to the model's onLowerLimitChecked.
         */
        public PushNotificationActions value;
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.value.onLowerLimitChecked(buttonView, isChecked);
        }
    }
    /**
     * Works like PrimaryCheckListener but forwards toggles of optionSwitch to the model's
     * onUpperLimitChecked.
     */
    public static class SecondaryCheckListener implements CompoundButton.OnCheckedChangeListener{
        public PushNotificationActions value;
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.value.onUpperLimitChecked(buttonView, isChecked);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
