/*
 * Keeps the limit-edit screen and a LimitEditContract view model in step in both directions.
 * setVariable stores the view model and onFieldChange records which observed field changed, each
 * by setting a bit in mDirtyFlags, and both lead to a rebind request. executeBindings then takes
 * and clears the flags under the object lock, reads only the fields whose bits are set,
 * re-registers those fields for change callbacks, and pushes their values into text views, seek
 * bars and the included buttons binding. In the other direction, the InverseBindingListener fields
 * copy text or seek-bar progress back into the view model's ObservableFields, and three listener
 * stubs forward progress events to view-model methods. The constructor ends with invalidateAll, so
 * the first pass runs every branch.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel.LimitEditContract;

/**
 * Binds a LimitEditContract to the transfer limit layout: six text views with two-way text,
 * three seek bars with two-way progress, and an included button layout; the bit mapping for
 * mDirtyFlags is listed at the end of the class.
 */
public class TransferLimitBindingImpl extends TransferLimitBindingBase {

    /**
     * Describes the single include: the view in slot 1 hosts the transfer_buttons layout, whose
     * binding object is placed in slot 17 of the bindings array and cast to
     * SecurityAuthDeviceBinding for the super call.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 18 to 27, so
     * mapBindings can locate them by id; these slot numbers must match the indices cast in the
     * private constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.LinearLayout buttonsContainer;
    /**
     * One-way: shows viewModel.getSubtitle(), refreshed only when the view model is replaced or
     * everything is invalidated.
     */
    @NonNull
    public final android.widget.TextView currentLimitLabel;
    /**
     * Two-way: shows amountLabel, and currentLimitWatcher copies user edits back into the same
     * field.
     */
    @NonNull
    public final android.widget.TextView currentLimitText;
    /**
     * Two-way: shows valueLabel, with edits copied back through newLimitWatcher.
     */
    @NonNull
    public final android.widget.TextView currentLimitFoyerText;
    /**
     * Two-way: shows limitLabel, with edits copied back through currentLimitFoyerWatcher.
     */
    @NonNull
    public final android.widget.TextView currentLimitCashpointText;
    /**
     * Two-way: shows warningText, with edits copied back through newLimitFoyerWatcher.
     */
    @NonNull
    public final android.widget.TextView newLimitFoyerText;
    /**
     * One-way: shows viewModel.getHintText(); no watcher is attached to it.
     */
    @NonNull
    public final android.widget.TextView errorMessageText;
    /**
     * Two-way: shows errorText, with edits copied back through currentLimitCashpointWatcher.
     */
    @NonNull
    public final android.widget.TextView newLimitCashpointText;
    /**
     * Two-way: shows description, with edits copied back through newLimitCashpointWatcher.
     */
    @NonNull
    public final android.widget.TextView newLimitText;

    /**
     * One-way: shows viewModel.getDialogTitle().
     */
    @NonNull
    public final android.widget.TextView formSeparatorLabel;
    // listeners
    public LimitSeekListener limitListener;
    /**
     * Null until the first executeBindings pass with a non-null view model; after that the same
     * instance is reused and only its value field is repointed.
     */
    public CashpointLimitSeekListener cashpointListener;
    /**
     * Created and reused in the same way as cashpointListener; executeBindings attaches it to
     * currentLimitSeekBar.
     */
    public FoyerLimitSeekListener foyerListener;

    // Inverse Binding Event Handlers
    public InverseBindingListener currentLimitWatcher = new InverseBindingListener() {

        // Fires on every text change of currentLimitText. With no view model bound, or with a null
        // amountLabel field, the edit is dropped and the view keeps text the model does not hold.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(currentLimitText);
            // The field is read once into a local, so the null check and the use below see the
            // same object even if setVariable swaps the view model in between.
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> amountLabel = vm.getAmountLabel();
                if (amountLabel != null) {
                    // ObservableField.set notifies only when the value differs; a real change
                    // fires slot 3, which sets bit 0x8, and the rebind's setText then finds the
                    // text unchanged and leaves the view alone, which ends the round trip.
                    amountLabel.set(text);
                }
            }
        }
    };

    /**
     * Reads currentLimitFoyerText and writes valueLabel; executeBindings attaches it to
     * currentLimitFoyerText, the view that displays valueLabel, so display and write-back use the
     * same field.
     */
    public InverseBindingListener newLimitWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(currentLimitFoyerText);
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> valueLabel = vm.getValueLabel();
                if (valueLabel != null) {
                    valueLabel.set(text);
                }
            }
        }
    };

    /**
     * Reads currentLimitCashpointText and writes limitLabel; it is attached to
     * currentLimitCashpointText, which displays limitLabel.
     */
    public InverseBindingListener currentLimitFoyerWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(currentLimitCashpointText);
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> limitLabel = vm.getLimitLabel();
                if (limitLabel != null) {
                    limitLabel.set(text);
                }
            }
        }
    };

    /**
     * Reads newLimitFoyerText and writes warningText, the field that view displays.
     */
    public InverseBindingListener newLimitFoyerWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(newLimitFoyerText);
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> warningText = vm.getWarningText();
                if (warningText != null) {
                    warningText.set(text);
                }
            }
        }
    };

    /**
     * Reads newLimitCashpointText and writes errorText, the field that view displays.
     */
    public InverseBindingListener currentLimitCashpointWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(newLimitCashpointText);
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> errorText = vm.getErrorText();
                if (errorText != null) {
                    errorText.set(text);
                }
            }
        }
    };

    /**
     * Reads newLimitText and writes description, the field that view displays.
     */
    public InverseBindingListener newLimitCashpointWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(newLimitText);
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<String> description = vm.getDescription();
                if (description != null) {
                    description.set(text);
                }
            }
        }
    };

    /**
     * Copies currentLimitSeekBar progress into stepValue, the same field executeBindings feeds
     * back into that bar with setProgress.
     */
    public InverseBindingListener limitSeekListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int i = currentLimitSeekBar.getProgress();
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<Integer> stepValue = vm.getStepValue();
                if (stepValue != null) {
                    // The int is autoboxed here. The resulting change sets bit 0x80, and the
                    // rebind calls SeekBarBindingAdapter.setProgress with the same number, which
                    // the adapter skips because it equals the current progress, so no loop forms.
                    stepValue.set(i);
                }
            }
        }
    };

    /**
     * Copies foyerSeekBar progress into limitValueProgress, which is bound back to the same bar
     * (bit 0x1).
     */
    public InverseBindingListener foyerSeekListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int i = foyerSeekBar.getProgress();
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<Integer> limitValueProgress = vm.getLimitValueProgress();
                if (limitValueProgress != null) {
                    limitValueProgress.set(i);
                }
            }
        }
    };

    /**
     * Copies cashpointSeekBar progress into sliderProgress, which is bound back to the same bar
     * (bit 0x2).
     */
    public InverseBindingListener cashpointSeekListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int i = cashpointSeekBar.getProgress();
            LimitEditContract vm = viewModel;
            boolean haveViewModel = (vm != null);

            if (haveViewModel) {
                ObservableField<Integer> sliderProgress = vm.getSliderProgress();
                if (sliderProgress != null) {
                    sliderProgress.set(i);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // 28 is the size of the bindings array: slots 0 to 17 hold the tagged views and the
        // include, and slots 18 to 27 hold the id lookups below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1
                , new String[] {"transfer_buttons"}
                , new int[] {17}
                , new int[] {at.melnemex.mbanking.R.layout.transfer_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(at.melnemex.mbanking.R.id.transferStepWidget, 18);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.currentLimit, 19);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.newLimit, 20);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.currentLimitFoyer, 21);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.newLimitFoyer, 22);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.currentLimitCashpoint, 23);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.newLimitCashpoint, 24);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.formSeparator, 25);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.errormessage_container, 26);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.error_message, 27);
    }

    /**
     * mapBindings walks the view tree under root once and fills all 28 slots, using layout tags
     * and sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public TransferLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private TransferLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots. updateRegistration and onFieldChange use
        // localFieldId 0 to 12 within this range.
        super(bindingComponent, root, 13
                , (SecurityAuthDeviceBinding) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[27]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ScrollView) bindings[0]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
                , (at.melnemex.mbanking.uielements.TransferStepWidget) bindings[18]
                );
        this.buttonsContainer = (android.widget.LinearLayout) bindings[1];
        // Each view's layout tag is cleared once mapBindings has used it, leaving the view tag
        // free for other code.
        this.buttonsContainer.setTag(null);
        this.currentLimitLabel = (android.widget.TextView) bindings[11];
        this.currentLimitLabel.setTag(null);
        this.currentLimitText = (android.widget.TextView) bindings[12];
        this.currentLimitText.setTag(null);
        this.currentLimitFoyerText = (android.widget.TextView) bindings[13];
        this.currentLimitFoyerText.setTag(null);
        this.formSeparatorLabel = (android.widget.TextView) bindings[16];
        this.formSeparatorLabel.setTag(null);
        this.currentLimitCashpointText = (android.widget.TextView) bindings[2];
        this.currentLimitCashpointText.setTag(null);
        this.newLimitFoyerText = (android.widget.TextView) bindings[3];
        this.newLimitFoyerText.setTag(null);
        this.errorMessageText = (android.widget.TextView) bindings[6];
        this.errorMessageText.setTag(null);
        this.newLimitCashpointText = (android.widget.TextView) bindings[7];
        this.newLimitCashpointText.setTag(null);
        this.newLimitText = (android.widget.TextView) bindings[8];
        this.newLimitText.setTag(null);
        // These views are fields of the base class, assigned by the super call above, so their
        // tags are cleared only after that call has returned.
        this.stringValueText.setTag(null);
        this.stringErrorText.setTag(null);
        this.infoText.setTag(null);
        this.scrollView.setTag(null);
        this.currentLimitSeekBar.setTag(null);
        this.foyerSeekBar.setTag(null);
        this.cashpointSeekBar.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with bit 0x4000 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x4000 is enough. Every branch mask in executeBindings contains it: 0x6001,
        // 0x6000 and 0x7000 all include 0x4000, and the watcher block tests 0x4000 alone. So one
        // bit forces every read and every view write.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the include is asked outside it, so this object's
        // lock is never held while the include is locked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable this binding accepts. Any other id returns false, so the
        // caller can tell that the variable is not part of this layout.
        if (14 == variableId) {
            this.viewModel = (app.viewmodel.LimitEditContract) variable;
            synchronized(this) {
                // Bit 0x2000 re-runs every view-model read, because each read mask contains
                // 0x2000. It does not re-attach the text watchers, which test 0x4000 only.
                mDirtyFlags |= 0x2000L;
            }
            notifyPropertyChanged(14);
            // The request is deferred, so several setVariable or field changes before the next
            // frame are combined into one executeBindings pass.
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot under which updateRegistration registered the changed object, so
     * the slot selects the handler and therefore the dirty bit. A true return makes the base class
     * request a rebind. Slot 10 is the included binding, and slot 11 is warningText.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLimitValueProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSliderProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSliderMaxProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLimitLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMaxLimit((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelStepValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelValueLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeContentBinding((SecurityAuthDeviceBinding) object, fieldId);
            case 11 :
                return onChangeViewModelWarningText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelSliderMinProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLimitValueProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLimitValueProgress, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id sets the bit; any
        // other property id returns false and triggers no rebind. The handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelSliderProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSliderProgress, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelAmountLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelAmountLabel, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelSliderMaxProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSliderMaxProgress, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeViewModelLimitLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelLimitLabel, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelMaxLimit(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMaxLimit, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelStepValue(androidx.databinding.ObservableField<java.lang.Integer> ViewModelStepValue, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    private boolean onChangeViewModelValueLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelValueLabel, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Slot 10 carries changes from the included binding; its bit 0x400 is set here but not tested
     * by any branch in executeBindings.
     */
    private boolean onChangeContentBinding(SecurityAuthDeviceBinding ContentBinding, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelWarningText(androidx.databinding.ObservableField<java.lang.String> ViewModelWarningText, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelSliderMinProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSliderMinProgress, int fieldId) {
        if (fieldId == at.melnemex.mbanking.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A change reported while the views are
        // being written sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.LimitEditContract viewModel = this.viewModel;
        // All locals start at null or 0, so a null view model, or a null field, ends up as empty
        // text or as 0 for max and progress in the writes below.
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLimitValueProgress = null;
        int viewModelLimitValueProgressGet = 0;
        java.lang.String viewModelDialogTitle = null;
        java.lang.String viewModelNegativeButtonText = null;
        java.lang.String viewModelPositiveButtonText = null;
        CashpointLimitSeekListener viewModelCashpointListener = null;
        java.lang.String viewModelInfoText = null;
        FoyerLimitSeekListener viewModelFoyerListener = null;
        LimitSeekListener viewModelLimitListener = null;
        java.lang.String viewModelStringValue = null;
        java.lang.String viewModelStringError = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelHintText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSliderProgress = null;
        int viewModelSliderProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmountLabel = null;
        java.lang.String viewModelAmountLabelGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSliderMaxProgress = null;
        int viewModelSliderMaxProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelLimitLabel = null;
        java.lang.String viewModelLimitLabelGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMaxLimit = null;
        int viewModelMaxLimitGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelStepValue = null;
        int viewModelStepValueGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelValueLabel = null;
        java.lang.String viewModelValueLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWarningText = null;
        java.lang.String viewModelWarningTextGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSliderMinProgress = null;
        int viewModelSliderMinProgressGet = 0;

        // Bit 0x400 (buttons) is left out of this mask because no view-model read depends
        // on it, and 0x7bff covers every other flag from 0x1 to 0x4000.
        if ((dirtyFlags & 0x7bffL) != 0) {
            // Each read mask is the field's own bit plus 0x2000 and 0x4000. For example,
            // limitValueProgress.set fires slot 0, setting 0x1; 0x1 & 0x6001 is non-zero, so only
            // this read runs, and at the end only foyerSeekBar.setProgress is called.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitValueProgress
                    viewModelLimitValueProgress = viewModel.getLimitValueProgress();
                }
                // Registers the current field in slot 0 and drops the listener on whatever field
                // held that slot before, or only drops it when the field is null, so observation
                // follows view-model swaps.
                updateRegistration(0, viewModelLimitValueProgress);

                // read viewModel.limitValueProgress.get()
                viewModelLimitValueProgressGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLimitValueProgress != null) ? viewModelLimitValueProgress.get() : null);
            }
            // Plain getters, not observable fields: they are re-read only when the view model is
            // replaced or everything is invalidated, so changing their values later does not reach
            // the views until one of those happens.
            if ((dirtyFlags & 0x6000L) != 0) {
                // With a null view model these locals, including the three stubs, stay null. The
                // seek bars then get no progress stub, only the inverse listeners.
                if (viewModel != null) {
                    // read viewModel.dialogTitle
                    viewModelDialogTitle = viewModel.getDialogTitle();
                    // read viewModel.negativeButtonText
                    viewModelNegativeButtonText = viewModel.getNegativeButtonText();
                    // read viewModel.positiveButtonText
                    viewModelPositiveButtonText = viewModel.getPositiveButtonText();
                    // the progress listener stubs are created once and pointed at the current view model
                    viewModelCashpointListener = this.cashpointListener;
                    if (viewModelCashpointListener == null) {
                        viewModelCashpointListener = new CashpointLimitSeekListener();
                        this.cashpointListener = viewModelCashpointListener;
                    }
                    // onProgressChanged uses value without checking it, so the stub is handed to a
                    // seek bar only on this path, where viewModel is known to be non-null.
                    viewModelCashpointListener.value = viewModel;
                    // read viewModel.infoText
                    viewModelInfoText = viewModel.getInfoText();
                    viewModelFoyerListener = this.foyerListener;
                    if (viewModelFoyerListener == null) {
                        viewModelFoyerListener = new FoyerLimitSeekListener();
                        this.foyerListener = viewModelFoyerListener;
                    }
                    viewModelFoyerListener.value = viewModel;
                    viewModelLimitListener = this.limitListener;
                    if (viewModelLimitListener == null) {
                        viewModelLimitListener = new LimitSeekListener();
                        this.limitListener = viewModelLimitListener;
                    }
                    viewModelLimitListener.value = viewModel;
                    // read viewModel.currencyText (the ATM minimum label)
                    viewModelStringValue = viewModel.getCurrencyText();
                    // read viewModel.unitText (the cashpoint minimum label)
                    viewModelStringError = viewModel.getUnitText();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getHintText();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sliderProgress
                    viewModelSliderProgress = viewModel.getSliderProgress();
                }
                updateRegistration(1, viewModelSliderProgress);

                // read viewModel.sliderProgress.get()
                viewModelSliderProgressGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSliderProgress != null) ? viewModelSliderProgress.get() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(2, viewModelDescription);

                // read viewModel.description.get()
                viewModelDescriptionGet = (viewModelDescription != null) ? viewModelDescription.get() : null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountLabel
                    viewModelAmountLabel = viewModel.getAmountLabel();
                }
                updateRegistration(3, viewModelAmountLabel);

                // read viewModel.amountLabel.get()
                viewModelAmountLabelGet = (viewModelAmountLabel != null) ? viewModelAmountLabel.get() : null;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sliderMaxProgress
                    viewModelSliderMaxProgress = viewModel.getSliderMaxProgress();
                }
                updateRegistration(4, viewModelSliderMaxProgress);

                // read viewModel.sliderMaxProgress.get()
                viewModelSliderMaxProgressGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSliderMaxProgress != null) ? viewModelSliderMaxProgress.get() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitLabel
                    viewModelLimitLabel = viewModel.getLimitLabel();
                }
                updateRegistration(5, viewModelLimitLabel);

                // read viewModel.limitLabel.get()
                viewModelLimitLabelGet = (viewModelLimitLabel != null) ? viewModelLimitLabel.get() : null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maxLimit
                    viewModelMaxLimit = viewModel.getMaxLimit();
                }
                updateRegistration(6, viewModelMaxLimit);

                // read viewModel.maxLimit.get()
                viewModelMaxLimitGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelMaxLimit != null) ? viewModelMaxLimit.get() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stepValue
                    viewModelStepValue = viewModel.getStepValue();
                }
                updateRegistration(7, viewModelStepValue);

                // read viewModel.stepValue.get()
                viewModelStepValueGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelStepValue != null) ? viewModelStepValue.get() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.valueLabel
                    viewModelValueLabel = viewModel.getValueLabel();
                }
                updateRegistration(8, viewModelValueLabel);

                // read viewModel.valueLabel.get()
                viewModelValueLabelGet = (viewModelValueLabel != null) ? viewModelValueLabel.get() : null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateRegistration(9, viewModelErrorText);

                // read viewModel.errorText.get()
                viewModelErrorTextGet = (viewModelErrorText != null) ? viewModelErrorText.get() : null;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.warningText
                    viewModelWarningText = viewModel.getWarningText();
                }
                // Slot 11 is used here because slot 10 belongs to buttons; the slot, the
                // case in onFieldChange and bit 0x800 must stay in step.
                updateRegistration(11, viewModelWarningText);

                // read viewModel.warningText.get()
                viewModelWarningTextGet = (viewModelWarningText != null) ? viewModelWarningText.get() : null;
            }
            // Mask 0x7000 is this field's bit 0x1000 plus 0x2000 and 0x4000.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sliderMinProgress
                    viewModelSliderMinProgress = viewModel.getSliderMinProgress();
                }
                updateRegistration(12, viewModelSliderMinProgress);

                // read viewModel.sliderMinProgress.get()
                viewModelSliderMinProgressGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSliderMinProgress != null) ? viewModelSliderMinProgress.get() : null);
            }
        }

        // Runs for view-model swaps and full invalidation only. Each seek-bar call installs one
        // combined listener built from the progress stub and the inverse listener, so both are
        // replaced together.
        if ((dirtyFlags & 0x6000L) != 0) {
            buttons.setPrimaryText(viewModelNegativeButtonText);
            buttons.setSecondaryText(viewModelPositiveButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentLimitLabel, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formSeparatorLabel, viewModelDialogTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessageText, viewModelHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stringValueText, viewModelStringValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stringErrorText, viewModelStringError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelInfoText);
            // Pairing as written: currentLimitSeekBar calls onLimitProgressChanged, foyerSeekBar
            // calls onLimitTrackingStarted, and cashpointSeekBar calls onLimitTrackingStopped,
            // each on every progress change.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.currentLimitSeekBar, null, null, viewModelFoyerListener, limitSeekListener);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.foyerSeekBar, null, null, viewModelLimitListener, foyerSeekListener);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.cashpointSeekBar, null, null, viewModelCashpointListener, cashpointSeekListener);

        }
        // Runs before the watcher block below, so on the first pass the initial amountLabel text
        // is already in the view when currentLimitWatcher is attached.
        if ((dirtyFlags & 0x6008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentLimitText, viewModelAmountLabelGet);
        }
        // Watchers are attached only on full invalidation, not when the view model is swapped.
        // They read the current viewModel field at each event, so they need no rebinding.
        if ((dirtyFlags & 0x4000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentLimitText, null, null, null, currentLimitWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentLimitFoyerText, null, null, null, newLimitWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentLimitCashpointText, null, null, null, currentLimitFoyerWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newLimitFoyerText, null, null, null, newLimitFoyerWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newLimitCashpointText, null, null, null, currentLimitCashpointWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newLimitText, null, null, null, newLimitCashpointWatcher);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentLimitFoyerText, viewModelValueLabelGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentLimitCashpointText, viewModelLimitLabelGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newLimitFoyerText, viewModelWarningTextGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newLimitCashpointText, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newLimitText, viewModelDescriptionGet);
        }
        // Every setMax comes before the matching setProgress. SeekBar clamps progress to the
        // current max, so with max 100, a new max 500 and a new progress 300, doing setProgress
        // first would leave the bar at 100.
        if ((dirtyFlags & 0x6010L) != 0) {
            this.currentLimitSeekBar.setMax(viewModelSliderMaxProgressGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The adapter skips the call when progress already equals the bar's value, which stops
            // the echo from limitSeekListener.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.currentLimitSeekBar, viewModelStepValueGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.foyerSeekBar.setMax(viewModelMaxLimitGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.foyerSeekBar, viewModelLimitValueProgressGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // cashpointSeekBar takes its max from sliderMinProgress. sliderMaxProgress sets the
            // max of currentLimitSeekBar instead.
            this.cashpointSeekBar.setMax(viewModelSliderMinProgressGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.cashpointSeekBar, viewModelSliderProgressGet);
        }
        // Runs the included binding's own pending work on every pass, whatever this binding's
        // flags were, after the buttons' text setters above.
        executeBindingsOn(buttons);
    }
    // Listener Stub Implementations
    public static class LimitSeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * Points to the view model bound when executeBindings last ran with a non-null view model;
         * it stays set after the stub is detached.
         */
        public app.viewmodel.LimitEditContract value;
        /**
         * Forwards each progress change, with arg2 as the from-user flag, to
         * onLimitTrackingStarted.
         */
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int progress, boolean arg2) {
            this.value.onLimitTrackingStarted(arg0, progress, arg2); 
        }
    }
    public static class CashpointLimitSeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        public app.viewmodel.LimitEditContract value;
        /**
         * Forwards each progress change to onLimitTrackingStopped; it is attached to
         * cashpointSeekBar.
         */
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int progress, boolean arg2) {
            this.value.onLimitTrackingStopped(arg0, progress, arg2); 
        }
    }
    public static class FoyerLimitSeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        public app.viewmodel.LimitEditContract value;
        /**
         * Forwards each progress change to onLimitProgressChanged; it is attached to
         * currentLimitSeekBar.
         */
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int progress, boolean arg2) {
            this.value.onLimitProgressChanged(arg0, progress, arg2); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.limitValueProgress
        flag 1 (0x2L): viewModel.sliderProgress
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.amountLabel
        flag 4 (0x10L): viewModel.sliderMaxProgress
        flag 5 (0x20L): viewModel.limitLabel
        flag 6 (0x40L): viewModel.maxLimit
        flag 7 (0x80L): viewModel.stepValue
        flag 8 (0x100L): viewModel.valueLabel
        flag 9 (0x200L): viewModel.errorText
        flag 10 (0x400L): buttons
        flag 11 (0x800L): viewModel.warningText
        flag 12 (0x1000L): viewModel.sliderMinProgress
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
