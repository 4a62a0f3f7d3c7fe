/*
 * Binds a TransferContract's Boolean loadingVisibility to the empty-text visibility and its
 * Integer progressVisibility to the progress bar. Bit 0x1 marks a loadingVisibility change, 0x2 a
 * progressVisibility change, 0x4 a new viewModel and 0x8 a full rebind. The empty text uses mask
 * 0xd (0x1|0x4|0x8) and the progress bar uses 0xe (0x2|0x4|0x8). executeBindings snapshots and
 * clears the flags, reads the values whose masks meet them, then applies them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

import app.viewmodel.TransferContract;

public class ProgressListBinding extends ProgressRecyclerBinding {

    /**
     * Only the recycler view, at slot 3, is found by id. Slots 1 (emptyText) and 2 (progressBar)
     * come from binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.TextView emptyText;

    static {
        viewIds.put(R.id.recyclerView, 3);
    }


    public ProgressListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the empty text, the progress bar and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two observables, registered as slots 0 and 1.
        super(bindingComponent, root, 2, (android.widget.ProgressBar) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // emptyText is held by this class rather than the parent, because only this layout binds
        // it.
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The viewModel is read once, so both values in this pass come from the same object.
        TransferContract viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoadingVisibility = null;
        java.lang.Boolean viewModelLoadingVisibilityGet = null;
        boolean viewModelLoadingVisibilityGet0 = false;
        int emptyTextAndroidViewViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgressVisibility = null;
        java.lang.Integer viewModelProgressVisibilityGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGet = 0;

        // 0xf covers every bit. The inner masks then pick which values to re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a loadingVisibility change sets only 0x1. 0x1 & 0xd is nonzero and 0x1
            // & 0xe is zero, so only the Boolean is read and only emptyText is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                    }
                    // Subscribes slot 0 to the current loadingVisibility observable, replacing the
                    // previous viewModel's.
                    updateRegistration(0, viewModelLoadingVisibility);

                    if (viewModelLoadingVisibility != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                    }
                    // A null viewModel or value becomes false, and the empty text becomes GONE.
                    viewModelLoadingVisibilityGet0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisibilityGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingVisibilityGet0) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.loadingVisibility.get() ? View.VISIBLE : View.GONE
                    emptyTextAndroidViewViewVISIBLEViewGONE = (viewModelLoadingVisibilityGet0) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                    // Slot 1 follows progressVisibility, so its changes arrive as localFieldId 1.
                    updateRegistration(1, viewModelProgressVisibility);


                    if (viewModelProgressVisibility != null) {
                        // read viewModel.progressVisibility.get()
                        viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                    }

                    // Null becomes 0, which is View.VISIBLE, so the progress bar shows when no
                    // value is known.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityGet);
            }
        }
        // Each view update uses the same mask as its read block, so an untouched view keeps its
        // state.
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(emptyTextAndroidViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The raw integer goes to setVisibility, so progressVisibility must hold a View
            // visibility constant.
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xd and 0xe, so a full rebind updates both views.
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
        // Stores into the inherited viewModel field and sets 0x4, which is in both masks, so both
        // views re-read from the new object.
        if (14 == variableId) {
            this.viewModel = (TransferContract) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
        // Slot 0 is loadingVisibility and slot 1 is progressVisibility, matching the
        // updateRegistration calls. Other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) marks 0x1 and requests a rebind.
     */
    private boolean onChangeViewModelLoadingVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoadingVisibility, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the handler above, setting 0x2 for the progress bar.
     */
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisibility
        flag 1 (0x2L): viewModel.progressVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loadingVisibility.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loadingVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
