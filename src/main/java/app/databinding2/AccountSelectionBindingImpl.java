/*
 * Connects an AccountTransactionContract to an account selection layout. Construction finds the
 * views, clears their binding tags, creates two click callbacks and marks everything dirty. A new
 * model or an observable change sets a bit in mDirtyFlags under the object lock. executeBindings
 * takes and clears those bits, re-reads only the affected observables, re-registers listeners on
 * them and pushes the values to the views. Clicks come back through onItemClick, which forwards
 * them to the model when one is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import ui.binding.ClickListener;

import app.viewmodel.AccountTransactionContract;

/**
 * Binds AccountTransactionContract to the layout and routes clicks through ClickListener ids 1 and
 * 2 to the model.
 */
public class AccountSelectionBindingImpl extends AccountSelectionBinding implements ClickListener.ClickHandler {

  /**
   * Maps layout ids to slots 6–10 of the bindings array; slots 0–5 are found by their binding tags
   * instead, which is why only those views get setTag(null) below.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accountLabel, 6);
    sViewsWithIds.put(R.id.termsLabel, 7);
    sViewsWithIds.put(R.id.documentsContainer, 8);
    sViewsWithIds.put(R.id.label_authorize_with, 9);
    sViewsWithIds.put(R.id.authorizationDevice, 10);
  }
  // views
  @NonNull
  public final FrameLayout frameLayout;
  // click callbacks
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public AccountSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills an 11-slot array (indices 0–10) from the view tree, then hands it to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private AccountSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches the three observables registered as slots 0–2 in
    // executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (at.melnemex.mbanking.uielements.AccountSelectionView) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the binding tags left on tag-found views so those tags are free once the views have
    // been located.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.authorizeWithLabel.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.actionsContainer.setTag(null);
    this.accountSelectionView.setTag(null);
    // Stores this binding on the root view so it can be fetched from that view later.
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    // Both callbacks are built before invalidateAll, so they exist when the first pass attaches
    // them under bit 0x10.
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Replaces the all-ones initial value with just 0x10. Every mask in executeBindings includes
   * 0x10, so the next pass re-reads all three observables and re-attaches both click listeners.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Returns true while any dirty bit is set, that is, between a change and the next
   * executeBindings.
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
   * Accepts only variable id 14. It stores the model, sets bit 0x8 (present in all three update
   * masks) and requests a rebind; any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      this.model = (AccountTransactionContract) variable;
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

  /**
   * Called for observables registered through updateRegistration. localFieldId is the slot used
   * there (0 device index, 1 balance, 2 loading) and chooses the dirty bit; unknown slots return
   * false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModelSelectedDeviceIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeModelBalanceVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeModelLoadingVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelSelectedDeviceIndex(androidx.databinding.ObservableField<java.lang.Integer> modelSelectedDeviceIndex, int fieldId) {
    // fieldId 0 is the whole-value change an ObservableField reports when set; any other property
    // id flags nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelBalanceVisibility(androidx.databinding.ObservableField<java.lang.Boolean> modelBalanceVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelLoadingVisibility(androidx.databinding.ObservableField<java.lang.Boolean> modelLoadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * sourceId is the id each ClickListener was built with. Id 1 is attached to cancelButton and
   * calls onboardingStarted; id 2 is on accountSelectionView and calls clearSelection. With no
   * model set, the click does nothing.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    AccountTransactionContract model = this.model;
    // model != null
    boolean modelJavaLangObjectNull = false;

    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {
      switch(sourceId) {
        case 2: {
          model.clearSelection();
          break;
        }
        case 1: {
          model.onboardingStarted();
          break;
        }
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a change arriving during this pass sets fresh bits and is
    // handled next time instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.Boolean> modelBalanceVisibility = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelLoadingVisibility = null;
    androidx.databinding.ObservableField<java.lang.Integer> modelSelectedDeviceIndex = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadingVisibility = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelBalanceVisibility = false;
    int androidxDatabindingViewDataBindingSafeUnboxModelSelectedDeviceIndex = 0;
    AccountTransactionContract model = this.model;
    int modelLoadingVisibilityViewGONEVISIBLE = 0;

    // 0x1f is the union of bits 0–4. Each inner block tests its own observable bit plus 0x8
    // (model) and 0x10 (invalidate all). For example, a balance change sets 0x2, so only the 0x1a
    // block runs and only confirmButton is updated.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.selectedDeviceIndex
                    modelSelectedDeviceIndex = model.getSelectedDeviceIndex();
                }
            // Re-registers slot 0 on the current observable, or on null when no model is set, so
            // notifications follow the field of the model now held.
            updateRegistration(0, modelSelectedDeviceIndex);


            if ((dirtyFlags & 0x19L) != 0) {
                    // read ViewDataBinding.safeUnbox(model.selectedDeviceIndex)
                    androidxDatabindingViewDataBindingSafeUnboxModelSelectedDeviceIndex = ViewDataBinding.safeUnbox(modelSelectedDeviceIndex != null ? modelSelectedDeviceIndex.get() : null);
            }
        }


        if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.balanceVisibility
                    modelBalanceVisibility = model.getBalanceVisibility();
                }
            updateRegistration(1, modelBalanceVisibility);


            if ((dirtyFlags & 0x1aL) != 0) {
                    // read ViewDataBinding.safeUnbox(model.balanceVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxModelBalanceVisibility = ViewDataBinding.safeUnbox(modelBalanceVisibility != null ? modelBalanceVisibility.get() : null);
            }
        }


        if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.loadingVisibility
                    modelLoadingVisibility = model.getLoadingVisibility();
                }
            updateRegistration(2, modelLoadingVisibility);


            // The loading flag maps to 0 (View.VISIBLE) when true and 8 (View.GONE) otherwise. A
            // null field or a missing model unboxes to false, which hides authorizeWithLabel.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read ViewDataBinding.safeUnbox(model.loadingVisibility)
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingVisibility = ViewDataBinding.safeUnbox(modelLoadingVisibility != null ? modelLoadingVisibility.get() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelLoadingVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read ViewDataBinding.safeUnbox(model.loadingVisibility) ? 0 : 8
                    modelLoadingVisibilityViewGONEVISIBLE = androidxDatabindingViewDataBindingSafeUnboxModelLoadingVisibility ? 0 : 8;
            }
        }
    }

    // Bit 0x10 comes from invalidateAll, so listeners are attached on the first pass and after
    // each full invalidation, not when only the model changes.
    if ((dirtyFlags & 0x10L) != 0) {
      // cancelButton setOnClickListener
      this.cancelButton.setOnClickListener(mCallback1);
      // accountSelectionView setOnClickListener
      this.accountSelectionView.setOnClickListener(mCallback2);
    }

    // The enabled state follows balanceVisibility; a null value unboxes to false and disables
    // confirmButton.
    if ((dirtyFlags & 0x1aL) != 0) {
      // confirmButton setEnabled
      this.confirmButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelBalanceVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // authorizeWithLabel setVisibility
      this.authorizeWithLabel.setVisibility(modelLoadingVisibilityViewGONEVISIBLE);
    }
    // Passes the unboxed selectedDeviceIndex value to setVisibility; a null field or a missing
    // model gives 0.
    if ((dirtyFlags & 0x19L) != 0) {
      // actionsContainer setVisibility
      this.actionsContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelSelectedDeviceIndex);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.selectedDeviceIndex
      flag 1 (0x2L): model.balanceVisibility
      flag 2 (0x4L): model.loadingVisibility
      flag 3 (0x8L): model
      flag 4 (0x10L): null
      flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(model.loadingVisibility) ? 0 : 8
      flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(model.loadingVisibility) ? 0 : 8
    flag mapping end*/
}
