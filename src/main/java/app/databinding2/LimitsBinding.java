/*
 * Binds a limits screen to an ElectronicCashLimitContract view model, showing or hiding the
 * progress bar and the scroll view from two observable Integer fields. setViewModel and the two
 * field-change handlers set bits in dirtyFlags and request a rebind. executeBindings then reads
 * the fields, re-registers them as local fields 0 and 1, and applies their values as visibilities.
 * The limit change button and the warning and header texts are only located, never bound here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class LimitsBinding extends ProgressBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 3 to 7 hold views with no expressions. Slot 0 is the root, and slots 1 and 2 are
        // the scroll view and progress bar, found through their binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.limitsContainer, 3);
        viewIdMap.put(R.id.limit_change_button, 4);
        viewIdMap.put(R.id.high_limit_warning, 5);
        viewIdMap.put(R.id.no_limit_change_allowed_header, 6);
        viewIdMap.put(R.id.no_limit_change_allowed, 7);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bits: 0x1 progress field, 0x2 content field, 0x4 new view model, 0x8 full rebind. The start
     * value -1 holds until invalidateAll in the constructor sets 0x8.
     */
    public long dirtyFlags = -1;

    public LimitsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    protected LimitsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two local fields: progress visibility (id 0) and content visibility (id 1).
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[5],
                (com.google.android.material.button.MaterialButton) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.ProgressBar) bindings[2],
                (android.widget.ScrollView) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags from the two bound views now that they are located.
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Overwrites rather than ORs; 0x8 is part of both masks in executeBindings.
            dirtyFlags = 0x8L;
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
        // Only id 14 is handled, through setViewModel; other ids return false.
        if (14 == variableId) {
            setViewModel((app.viewmodel.ElectronicCashLimitContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.ElectronicCashLimitContract ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 makes both fields be re-read and re-registered on the next pass, so the fields
            // of the new view model replace those of the old in the registrations.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressVisibility(((androidx.databinding.ObservableField<java.lang.Integer>) object), fieldId);
            case 1:
                return onChangeViewModelContentVisibility(((androidx.databinding.ObservableField<java.lang.Integer>) object), fieldId);
        }
        return false;
    }

    /**
     * Value changes arrive with field id 0 and set bit 0x1; any other id is ignored and returns
     * false.
     */
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgressVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContentVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and reset the bits under the lock so changes during this pass schedule another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingObservableFieldJavaLangIntegerViewModelContentVisibilityGet = 0;
        java.lang.Integer viewModelContentVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContentVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgressVisibility = null;
        app.viewmodel.ElectronicCashLimitContract viewModel = this.viewModel;
        int androidxDatabindingObservableFieldJavaLangIntegerViewModelProgressVisibilityGet = 0;
        java.lang.Integer viewModelProgressVisibilityGet = null;


        // 0xd is 0x8 | 0x4 | 0x1, so the progress value is re-read on a full rebind, a new view
        // model or a change of its own field; 0xe does the same for the content field with 0x2.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProgressVisibility()
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                }
                // Registering null when there is no view model drops the earlier registration for
                // local field 0.
                updateRegistration(0, viewModelProgressVisibility);


                // A null field or a null value leaves the Integer null, and safeUnbox then gives
                // 0.
                if (viewModelProgressVisibility != null) {
                    // read viewModel.getProgressVisibility().get()
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }

                // read ViewModel.getProgressVisibility().get()
                androidxDatabindingObservableFieldJavaLangIntegerViewModelProgressVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getContentVisibility()
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateRegistration(1, viewModelContentVisibility);


                if (viewModelContentVisibility != null) {
                    // read viewModel.getContentVisibility().get()
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }

                // read ViewModel.getContentVisibility().get()
                androidxDatabindingObservableFieldJavaLangIntegerViewModelContentVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContentVisibilityGet);
            }
        }
        // Example: with no view model both values unbox to 0, which is View.VISIBLE, so the
        // progress bar and scroll view are both shown.
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(androidxDatabindingObservableFieldJavaLangIntegerViewModelProgressVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.scrollView.setVisibility(androidxDatabindingObservableFieldJavaLangIntegerViewModelContentVisibilityGet);
        }
    }
}
