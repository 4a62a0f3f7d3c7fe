/*
 * Drives a list screen from an OrderRecipientViewModelContract. loadingVisibility and
 * emptyVisibility, both integer observables, become the visibilities of progressBar and titleText.
 * The included error view binding is invalidated, checked and executed together with this one, and
 * it receives the same lifecycle owner. Model changes and observable notifications set bits in
 * mDirtyFlags; executeBindings takes and clears them, re-reads only the observables whose masks
 * match and re-registers their listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

import app.viewmodel.OrderRecipientViewModelContract;

public class ErrorRecyclerBindingImpl extends ErrorRecyclerBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots. The include sits inside slot 0 (the root FrameLayout), and its binding
    // fills slot 3 from the default_error_view_with_button layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"default_error_view_with_button"},
            new int[] {3},
            new int[] {R.layout.default_error_view_with_button});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by id into slot 4; slots 0–2 come from binding tags.
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  @NonNull
  public final FrameLayout frameLayout;

  public ErrorRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ErrorRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 covers slot 0 loadingVisibility, slot 1 errorView and slot 2
    // emptyVisibility.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[2]
        , (ErrorMessageBaseBinding) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Only tag-found views have their binding tags cleared.
    this.titleText.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets bit 0x10, which is in both update masks, and invalidates the included binding too, so
   * both rebind fully on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    errorView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The binding also counts as pending while the included error view has unbound changes.
    if (errorView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only id 14 is accepted; setting it marks 0x8, so both visibilities are recomputed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      this.model = (OrderRecipientViewModelContract) variable;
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same lifecycle as this one.
    errorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModelLoadingVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeErrorView((ErrorMessageBaseBinding) object, fieldId);
        case 2 :
            return onChangeModelEmptyVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelLoadingVisibility(androidx.databinding.ObservableField<java.lang.Integer> modelLoadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2, which neither update mask nor the outer 0x1d test contains, so an errorView change
   * alone pushes nothing here. The included view still updates through executeBindingsOn.
   */
  private boolean onChangeErrorView(ErrorMessageBaseBinding ErrorView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelEmptyVisibility(androidx.databinding.ObservableField<java.lang.Integer> modelEmptyVisibility, int fieldId) {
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
    // Copy and clear under the lock, so changes made during the pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Integer> modelLoadingVisibility = null;
    int modelLoadingVisibilityGetVALUEViewVISIBLEGONE = 0;
    androidx.databinding.ObservableField<java.lang.Integer> modelEmptyVisibility = null;
    OrderRecipientViewModelContract model = this.model;
    int androidxDatabindingViewDataBindingSafeUnboxModelEmptyVisibility = 0;

    // 0x1d covers bits 0, 2, 3 and 4. For example, an emptyVisibility change sets 0x4; the 0x1c
    // mask matches and 0x19 does not, so only titleText is updated.
    if ((dirtyFlags & 0x1dL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.loadingVisibility
                    modelLoadingVisibility = model.getLoadingVisibility();
                }
            // Re-registers slot 0 on the current field, or on null when there is no model.
            updateRegistration(0, modelLoadingVisibility);


            if ((dirtyFlags & 0x19L) != 0) {
                    // read ViewDataBinding.safeUnbox(model.loadingVisibility)
                    modelLoadingVisibilityGetVALUEViewVISIBLEGONE = ViewDataBinding.safeUnbox(modelLoadingVisibility != null ? modelLoadingVisibility.get() : null);
            }
        }


        if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.emptyVisibility
                    modelEmptyVisibility = model.getEmptyVisibility();
                }
            updateRegistration(2, modelEmptyVisibility);


            if ((dirtyFlags & 0x1cL) != 0) {
                    // read ViewDataBinding.safeUnbox(model.emptyVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxModelEmptyVisibility = ViewDataBinding.safeUnbox(modelEmptyVisibility != null ? modelEmptyVisibility.get() : null);
            }
        }
    }

    // The integer goes straight to setVisibility, so the model holds visibility constants. A null
    // value unboxes to 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x1cL) != 0) {
      // titleText setVisibility
      this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelEmptyVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // progressBar setVisibility
      this.progressBar.setVisibility(modelLoadingVisibilityGetVALUEViewVISIBLEGONE);
    }
    // Runs the included binding's pending work on every pass, whatever bits were set here.
    executeBindingsOn(errorView);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.loadingVisibility
      flag 1 (0x2L): errorView
      flag 2 (0x4L): model.emptyVisibility
      flag 3 (0x8L): model
      flag 4 (0x10L): null
    flag mapping end*/
}
