/*
 * Drives a progress bar's visibility from an account groups view model. The view model's
 * loadingVisibility is an ObservableField of Integer watched in local slot 0. Each pass reads it,
 * turns null into 0 and passes the result to setVisibility. Replacing the view model, a change of
 * that field, or invalidateAll each set a bit in mDirtyFlags, and any of them makes the next pass
 * redo the whole read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import app.viewmodel.AccountGroupsView;

public class ProgressBinding2 extends FinancialOverviewBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the list is found by id, in slot 2; the root and the progress bar come from tags in
    // slots 0 and 1.
    viewIdMap.put(R.id.recyclerView, 2);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bits: 0x1 loading field changed, 0x2 view model replaced, 0x4 full refresh.
   */
  public long mDirtyFlags = -1L;

  public ProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field for the observed loading visibility; the superclass receives the progress
    // bar and the list and exposes the progressBar used below.
    super(bindingComponent, root, 1, (ProgressBar) bindings[1], (RecyclerView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    if (14 == variableId) {
      // The cast throws ClassCastException if an object of another type is passed for id 14.
      this.mViewModel = (AccountGroupsView) variable;
      synchronized(this) {
        mDirtyFlags |= 2L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingVisibility((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisibility(ObservableField<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
    // Field id 0 is the whole-value change that ObservableField.set reports; returning true makes
    // the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer viewModelLoadingVisibility = null;
    java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility = 0;
    app.viewmodel.AccountGroupsView viewModel = mViewModel;
    ObservableField<java.lang.Integer> viewModelLoadingVisibility1 = null;

    // Mask 0x7 covers every bit, so any change rereads the field and resets the visibility.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.loadingVisibility
          viewModelLoadingVisibility1 = viewModel.getLoadingVisibility();
        }
        // Keeps slot 0 listening to the current view model's field; a null field drops the
        // listener.
        updateRegistration(0, viewModelLoadingVisibility1);


        // If the view model or its field is null, the value stays null. safeUnbox then turns it
        // into 0, which setVisibility treats as View.VISIBLE, so the bar shows.
        if (viewModelLoadingVisibility1 != null) {
          // read viewModel.loadingVisibility.get()
          viewModelLoadingVisibility = viewModelLoadingVisibility1.get();
        }


        // read ViewDataBinding.safeUnbox(viewModel.loadingVisibility.get())
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility = ViewDataBinding.safeUnbox(viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility);
    }
  }
}
