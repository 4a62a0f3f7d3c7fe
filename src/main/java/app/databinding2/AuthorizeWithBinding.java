/*
 * Binds an agree/decline screen to an AffirmationViewModelContract. Six observable fields of the
 * view model drive four things: the checked state of two radio buttons, the enabled state of the
 * cancel button, and the visibility of the next button, the description view and the content
 * container. Inverse listeners write the radio buttons' checked state back to the view model.
 * invalidateAll, setVariable and the onFieldChange handlers set bits in dirtyFlags, and
 * executeBindings consumes them in one pass, re-registering the fields and updating only the
 * affected views. Clicks on four views reach onItemClick by source id and are passed on to the
 * view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import at.melnemex.mbanking.R;

import app.viewmodel.AffirmationViewModelContract;

import ui.binding.ClickListener;

public class AuthorizeWithBinding extends SelectionBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding expression to slots 7 to 11 of the bindings array built
     * by mapBindings. Slot 0 is the root, and slots 1 to 6 hold the views that are bound and have
     * their tags cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollview, 7);
        viewIdMap.put(R.id.documentsContainer, 8);
        viewIdMap.put(R.id.label_authorize_with, 9);
        viewIdMap.put(R.id.authorizationDevice, 10);
        viewIdMap.put(R.id.progressbar, 11);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The four click listeners are built in the constructor with source ids 3, 4, 2 and 1, and
     * each forwards clicks to onItemClick with its id. executeBindings attaches them to the cancel
     * button, next button, second radio and first radio respectively.
     */
    @Nullable
    public final View.OnClickListener thirdCallbackListener;

    @Nullable
    public final View.OnClickListener fourthCallbackListener;

    @Nullable
    public final View.OnClickListener secondCallbackListener;

    @Nullable
    public final View.OnClickListener firstCallbackListener;

    /**
     * When the first radio button's checked state changes, the new value is copied into the same
     * field that executeBindings reads to set the button, so view and view model stay in step.
     * Nothing is written while the view model or that field is null.
     */
    public InverseBindingListener firstRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAgreed()
            boolean firstRadioBoolean = firstRadio.isChecked();
            AffirmationViewModelContract viewModel = AuthorizeWithBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAgreed()
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelFirstOptionChecked = null;
                viewModelFirstOptionChecked = viewModel.getAgreed();
                boolean viewModelFirstOptionCheckedJavaLangObjectNull = (viewModelFirstOptionChecked) != (null);
                if (viewModelFirstOptionCheckedJavaLangObjectNull) {
                    viewModelFirstOptionChecked.set(((boolean) (firstRadioBoolean)));
                }
            }
        }
    };
    /**
     * Same write-back as firstRadioListener, for the second radio button into getDeclined().
     */
    public InverseBindingListener secondRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDeclined()
            boolean secondRadioBoolean = secondRadio.isChecked();
            AffirmationViewModelContract viewModel = AuthorizeWithBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getDeclined()
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelSecondOptionChecked = null;
                viewModelSecondOptionChecked = viewModel.getDeclined();
                boolean viewModelSecondOptionCheckedJavaLangObjectNull = (viewModelSecondOptionChecked) != (null);
                if (viewModelSecondOptionCheckedJavaLangObjectNull) {
                    viewModelSecondOptionChecked.set(((boolean) (secondRadioBoolean)));
                }
            }
        }
    };

    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0x1 to 0x20 mark
     * the six observed fields (local ids 0 to 5), 0x40 marks a new view model and 0x80 a full
     * rebind. The start value -1 sets every bit until invalidateAll in the constructor replaces it
     * with 0x80.
     */
    public long dirtyFlags = -1;

    public AuthorizeWithBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven child views handed to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    protected AuthorizeWithBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding registers, matching local field
        // ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6,
                (android.widget.RadioButton) bindings[1],
                (com.google.android.material.button.MaterialButton) bindings[10],
                (com.google.android.material.button.MaterialButton) bindings[4],
                (com.google.android.material.button.MaterialButton) bindings[5],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[3],
                (android.widget.RadioButton) bindings[2],
                (android.widget.FrameLayout) bindings[6],
                (android.widget.ProgressBar) bindings[11],
                (android.widget.ScrollView) bindings[7]);
        // Clears the binding tags the layout put on these views, now that mapBindings has located
        // them.
        this.firstRadio.setTag(null);
        this.cancelButton.setTag(null);
        this.nextButton.setTag(null);
        this.descriptionView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondRadio.setTag(null);
        this.contentContainer.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.thirdCallbackListener = new ClickListener(this, 3);
        this.fourthCallbackListener = new ClickListener(this, 4);
        this.secondCallbackListener = new ClickListener(this, 2);
        this.firstCallbackListener = new ClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings pass, which is also the
        // pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assignment rather than OR is enough, because every mask tested in executeBindings
            // includes 0x80.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means executeBindings still has work to do.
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
        // Only variable id 14 is accepted. The view model is stored, and bit 0x40 makes every
        // field be re-read and re-registered on the next pass. Any other id returns false so
        // callers know it was not handled.
        if (14 == variableId) {
            this.mViewModel = (app.viewmodel.AffirmationViewModelContract) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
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
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // matches one view-model field and one dirty bit; for example 3 is getDeclined() and bit
        // 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContentVisibility(((androidx.databinding.ObservableField<java.lang.Integer>) object), fieldId);
            case 1:
                return onChangeViewModelCancelEnabled(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 2:
                return onChangeViewModelNextVisibility(((androidx.databinding.ObservableField<java.lang.Integer>) object), fieldId);
            case 3:
                return onChangeViewModelSecondOptionChecked(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 4:
                return onChangeViewModelDescriptionVisible(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 5:
                return onChangeViewModelFirstOptionChecked(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentVisibility, int fieldId) {
        // ObservableField reports a value change with field id 0. That sets this field's bit and
        // returns true so a rebind is scheduled; any other id is ignored and returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCancelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCancelEnabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelNextVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNextVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondOptionChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSecondOptionChecked, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDescriptionVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstOptionChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFirstOptionChecked, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy and clear the bits under the lock, so a change that arrives while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.viewmodel.AffirmationViewModelContract viewModel = this.mViewModel;
        // Defaults used when the view model or a field is null; safeUnbox likewise maps a null
        // value to 0 or false.
        int viewModelContentVisibilityGet = 0;
        boolean viewModelCancelEnabledGet = false;
        int viewModelNextVisibilityGet = 0;
        boolean viewModelSecondOptionCheckedGet = false;
        int viewModelDescriptionVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelFirstOptionCheckedGet = false;

        // Read phase: each block runs when its field's bit, 0x40 (new view model) or 0x80 (full
        // rebind) is set; for example 0xc1 is 0x80 | 0x40 | 0x1 for local field 0.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Integer> viewModelContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.progressVisibility (getSelectedDeviceIndex returns it)
                    viewModelContentVisibility = viewModel.getSelectedDeviceIndex();
                }
                // Registers the field as local field 0 so its changes reach onFieldChange. With no
                // view model, null is passed, which drops any earlier registration for that slot.
                updateRegistration(0, viewModelContentVisibility);
                // read viewModel.getSelectedDeviceIndex().get()
                viewModelContentVisibilityGet = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Boolean> viewModelCancelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getSubmitEnabled()
                    viewModelCancelEnabled = viewModel.getSubmitEnabled();
                }
                updateRegistration(1, viewModelCancelEnabled);
                // read viewModel.getSubmitEnabled().get()
                viewModelCancelEnabledGet = ViewDataBinding.safeUnbox(viewModelCancelEnabled != null ? viewModelCancelEnabled.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<Integer> viewModelNextVisibility = null;
                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelNextVisibility = viewModel.getLoadingVisibility();
                }
                updateRegistration(2, viewModelNextVisibility);
                // read viewModel.getLoadingVisibility().get()
                viewModelNextVisibilityGet = ViewDataBinding.safeUnbox(viewModelNextVisibility != null ? viewModelNextVisibility.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Boolean> viewModelSecondOptionChecked = null;
                if (viewModel != null) {
                    // read viewModel.getDeclined()
                    viewModelSecondOptionChecked = viewModel.getDeclined();
                }
                updateRegistration(3, viewModelSecondOptionChecked);
                // read viewModel.getDeclined().get()
                viewModelSecondOptionCheckedGet = ViewDataBinding.safeUnbox(viewModelSecondOptionChecked != null ? viewModelSecondOptionChecked.get() : null);
            }
            // A true getAcceptEnabled() becomes View.VISIBLE for the description view, and false
            // or null becomes View.GONE.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelDescriptionVisible = null;
                if (viewModel != null) {
                    // read viewModel.getAcceptEnabled()
                    viewModelDescriptionVisible = viewModel.getAcceptEnabled();
                }
                updateRegistration(4, viewModelDescriptionVisible);
                // read viewModel.getAcceptEnabled().get()
                boolean viewModelDescriptionVisibleGet = ViewDataBinding.safeUnbox(viewModelDescriptionVisible != null ? viewModelDescriptionVisible.get() : null);
                if (viewModelDescriptionVisibleGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // read viewModel.getAcceptEnabled().get() ? View.VISIBLE : View.GONE
                viewModelDescriptionVisibleViewVISIBLEViewGONE = ((viewModelDescriptionVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelFirstOptionChecked = null;
                if (viewModel != null) {
                    // read viewModel.getAgreed()
                    viewModelFirstOptionChecked = viewModel.getAgreed();
                }
                updateRegistration(5, viewModelFirstOptionChecked);
                // read viewModel.getAgreed().get()
                viewModelFirstOptionCheckedGet = ViewDataBinding.safeUnbox(viewModelFirstOptionChecked != null ? viewModelFirstOptionChecked.get() : null);
            }
        }
        // Write phase: each view is updated under the same mask as the value read for it, so views
        // whose inputs did not change are left alone. setChecked changes the button only when the
        // value differs, which keeps the inverse listener from feeding the same value back in a
        // loop.
        if ((dirtyFlags & 0xe0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelFirstOptionCheckedGet);
        }
        // Listeners are attached only on a full rebind (0x80), that is after invalidateAll. The
        // null argument installs no plain checked-change listener, only the inverse one that
        // writes back to the view model.
        if ((dirtyFlags & 0x80L) != 0) {
            this.firstRadio.setOnClickListener(firstCallbackListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstRadioListener);
            this.cancelButton.setOnClickListener(thirdCallbackListener);
            this.nextButton.setOnClickListener(fourthCallbackListener);
            this.secondRadio.setOnClickListener(secondCallbackListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondRadioListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.cancelButton.setEnabled(viewModelCancelEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.nextButton.setVisibility(viewModelNextVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.descriptionView.setVisibility(viewModelDescriptionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelSecondOptionCheckedGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Example: with no view model the value unboxes to 0, which is View.VISIBLE, so the
            // container is shown; the next button likewise gets 0.
            this.contentContainer.setVisibility(viewModelContentVisibilityGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg) {
        switch (sourceId) {
            case 1: {
                app.viewmodel.AffirmationViewModelContract viewModel = this.mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refreshState();
                }
                break;
            }
            case 2: {
                app.viewmodel.AffirmationViewModelContract viewModel = this.mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.refreshState();
                }
                break;
            }
            case 3: {
                app.viewmodel.AffirmationViewModelContract viewModel = this.mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                }
                break;
            }
            case 4: {
                app.viewmodel.AgreementViewModelContract viewModel = this.mViewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAgreementRequested();
                }
                break;
            }
        }
    }
}
