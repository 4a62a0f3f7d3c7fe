/*
 * Binds an activity layout whose root LinearLayout holds an included toolbar layout and a content
 * FrameLayout. mapBindings finds both once, in a three-slot array, and the constructor hands them
 * to the base class. The binding has no variables of its own. Its work is to keep the included
 * toolbar binding in step: invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to it. mDirtyFlags is read and written only while synchronized on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityQrScannerBinding extends ToolbarContainerBinding4 {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootLayout;

  static {
    // Slot 0, the root, declares one include: the view tagged app_toolbar is inflated from the
    // app_toolbar layout, and its binding is stored at bindings[1].
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"app_toolbar"},
        new int[] {1},
        new int[] {at.melnemex.mbanking.R.layout.app_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The view with id content lands at bindings[2], and the root takes bindings[0], so
    // mapBindings is asked for 3 slots.
    sViewsWithIds.put(at.melnemex.mbanking.R.id.content, 2);
  }

  public ActivityQrScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityQrScannerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (SpinnerToolbarBinding) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 marks a full refresh of this binding; the toolbar is invalidated right
            // after, so both sides rebind.
            mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar counts as pending here, because its bindings run from
    // this binding's executeBindings.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and reports it as handled without storing anything.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same lifecycle owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((SpinnerToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(SpinnerToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
      // any property of the included binding changed
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Own flags are cleared first, then any pending bindings of the toolbar are run.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
  flag mapping end*/
}
