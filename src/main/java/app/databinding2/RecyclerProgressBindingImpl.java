/*
 * Binds a list screen whose progress bar and empty-state text take their visibility from two
 * observable fields on the view model. setVariable stores the model and sets bit 0x4, and field
 * changes arriving through onFieldChange set 0x1 or 0x2. executeBindings snapshots and clears the
 * flags, re-registers the observables it reads, and writes only the views whose bits are set.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import app.viewmodel.AuthorizationDeviceViewModel2;

public class RecyclerProgressBindingImpl extends RecyclerProgressBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id (slot 3); mapBindings fills slots 0 to 2 from the
        // tags on the root, progress bar and empty text.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView emptyText;

    public RecyclerProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The bindings have to be mapped before the super constructor can receive the views.
    private RecyclerProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two local fields: slot 0 for emptyVisibility and slot 1 for loadingVisibility, matching
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit and lies inside both masks 0xd and 0xe, so the next rebind
                // updates both views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            this.mViewModel = (AuthorizationDeviceViewModel2) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            // Announces the change under id 14 to observers of this binding, then schedules a
            // rebind.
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
        // localFieldId is the slot passed to updateRegistration: 0 for empty visibility, 1 for
        // loading visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
        // ObservableField reports a new value with field id 0; any other id is ignored and no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(ObservableField<Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means changes that arrive during the rebind set
            // fresh bits instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthorizationDeviceViewModel2 viewModel = mViewModel;
        int viewModelLoadingVisibility = 0;
        Integer viewModelEmptyVisibility = null;
        int emptyVisibility = 0;
        ObservableField<Integer> emptyVisibilityField = null;
        ObservableField<Integer> loadingVisibilityField = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is emptyVisibility (0x1) plus viewModel (0x4) plus all (0x8). For example, after
            // only the loading field changes the flags are 0x2, and since 0x2 & 0xd = 0 the empty
            // text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        emptyVisibilityField = viewModel.getEmptyVisibility();
                    }
                    // Re-registers slot 0 against the current field, or drops the listener when
                    // the field or model is null, so a replaced view model stops driving this
                    // view.
                    updateRegistration(0, emptyVisibilityField);


                    if (emptyVisibilityField != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelEmptyVisibility = emptyVisibilityField.get();
                    }
                    // safeUnbox turns null into 0, which is View.VISIBLE, so the text shows when
                    // there is no model or no value.
                    emptyVisibility = ViewDataBinding.safeUnbox(viewModelEmptyVisibility);
            }
            // 0xe is loadingVisibility (0x2) plus viewModel (0x4) plus all (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        loadingVisibilityField = viewModel.getLoadingVisibility();
                    }
                    updateRegistration(1, loadingVisibilityField);


                    if (loadingVisibilityField != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelLoadingVisibility = ViewDataBinding.safeUnbox(loadingVisibilityField.get());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVisibility);
        }
    }
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibility
        flag 1 (0x2L): viewModel.loadingVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}
