/*
 * Sets view visibility from a StatementContract view model. loadingVisibility shows or hides the
 * status text, progressVisibility is applied to the progress bar as a visibility value, and
 * filterEnabled shows or hides the button. The recycler view is only looked up and passed to the
 * superclass. Setting the model, or a change in any of the three observed fields, sets a dirty bit
 * and schedules a rebind. executeBindings then recomputes only the values whose bits are set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import at.melnemex.mbanking.R;

import app.viewmodel.StatementContract;

public class RecyclerProgressBinding extends RecyclerBinding {

    /**
     * Only the recycler view is found by id, at slot 4; the constructor reads slots 0 to 3 as the
     * tagged root, status text, button and progress bar.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * This view is held here rather than in the superclass; its visibility follows
     * viewModel.loadingVisibility.
     */
    @NonNull
    public final android.widget.TextView statusText;

    public RecyclerProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array, tagged views by tag index and the recycler view by its
        // mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RecyclerProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, registration slots 0 to 2. The superclass takes
        // the button, progress bar and recycler view, in that order.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.button.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside each of the masks 0x19, 0x1a and 0x1c, so this single bit makes
                // executeBindings read all three fields and set all three views.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted. It sets 0x8, which every mask also contains, so a new view model
        // refreshes all three views; any other id returns false.
        if (14 == variableId) {
            this.mViewModel = (StatementContract) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        // Slots match the updateRegistration calls: 0 loadingVisibility, 1 progressVisibility, 2
        // filterEnabled. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFilterEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(ObservableField<Boolean> ViewModelLoadingVisibility, int fieldId) {
        // fieldId 0 means the whole observable changed; only then is the bit set and true
        // returned, which triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(ObservableField<Integer> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterEnabled(ObservableField<Boolean> ViewModelFilterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelProgressVisibility = 0;
        ObservableField<Integer> viewModelProgressVisibilityObservable = null;
        Boolean viewModelLoadingVisibilityGetJavaLangObjectNull = null;
        Boolean viewModelFilterEnabledGetJavaLangObjectNull = null;
        int viewModelLoadingVisibilityViewVISIBLEViewGONE = 0;
        int viewModelFilterEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingVisibilityGet = false;
        StatementContract viewModel = mViewModel;
        ObservableField<Boolean> viewModelLoadingVisibility = null;
        ObservableField<Boolean> viewModelFilterEnabled = null;
        Integer viewModelProgressVisibilityGetJavaLangObjectNull = null;
        boolean viewModelFilterEnabledGet = false;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // fresh bits and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each input has its own mask: 0x19 for loadingVisibility (its bit, the model bit and the
        // full bit), 0x1a for progressVisibility and 0x1c for filterEnabled.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingVisibility
                            viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                        }
                        // Registering on every pass follows the observable the current model
                        // returns, and passing null drops the old registration.
                        updateRegistration(0, viewModelLoadingVisibility);


                        // A missing model, field or value unboxes to false, which gives View.GONE
                        // for the status text; true gives View.VISIBLE.
                        if (viewModelLoadingVisibility != null) {
                            // read viewModel.loadingVisibility.get()
                            viewModelLoadingVisibilityGetJavaLangObjectNull = viewModelLoadingVisibility.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisibility.get())
                        viewModelLoadingVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisibilityGetJavaLangObjectNull);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelLoadingVisibilityGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisibility.get()) ? View.VISIBLE : View.GONE
                        viewModelLoadingVisibilityViewVISIBLEViewGONE = ((viewModelLoadingVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // progressVisibility already holds a visibility int and is used as is. A null
                // anywhere unboxes to 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressVisibility
                            viewModelProgressVisibilityObservable = viewModel.getProgressVisibility();
                        }
                        updateRegistration(1, viewModelProgressVisibilityObservable);


                        if (viewModelProgressVisibilityObservable != null) {
                            // read viewModel.progressVisibility.get()
                            viewModelProgressVisibilityGetJavaLangObjectNull = viewModelProgressVisibilityObservable.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibility.get())
                        viewModelProgressVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityGetJavaLangObjectNull);
                }
                // filterEnabled maps true to View.VISIBLE and false or null to View.GONE for the
                // button.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.filterEnabled
                            viewModelFilterEnabled = viewModel.getFilterEnabled();
                        }
                        updateRegistration(2, viewModelFilterEnabled);


                        if (viewModelFilterEnabled != null) {
                            // read viewModel.filterEnabled.get()
                            viewModelFilterEnabledGetJavaLangObjectNull = viewModelFilterEnabled.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterEnabled.get())
                        viewModelFilterEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterEnabledGetJavaLangObjectNull);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelFilterEnabledGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterEnabled.get()) ? View.VISIBLE : View.GONE
                        viewModelFilterEnabledViewVISIBLEViewGONE = ((viewModelFilterEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only views whose mask matched are touched. Example: only filterEnabled changed gives
        // 0x4, which matches 0x1c alone, so just the button's visibility is set.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.button.setVisibility(viewModelFilterEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.statusText.setVisibility(viewModelLoadingVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setVisibility(viewModelProgressVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisibility
        flag 1 (0x2L): viewModel.progressVisibility
        flag 2 (0x4L): viewModel.filterEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.filterEnabled.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.filterEnabled.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.loadingVisibility.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.loadingVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
