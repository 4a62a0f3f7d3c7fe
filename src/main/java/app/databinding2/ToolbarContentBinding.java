/*
 * Wraps a layout whose root LinearLayout includes an app_toolbar layout and holds a content frame,
 * and keeps the included binding in step with this one. mapBindings fills three slots: 0 is the
 * root, 1 the included toolbar binding and 2 the content frame found by id. Invalidation, pending
 * checks, the lifecycle owner and execution all cascade to contentBinding from the parent class. A
 * change reported by that nested binding as local field 0 sets dirty bit 0.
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

import at.melnemex.mbanking.R;

public class ToolbarContentBinding extends ContainedLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // bit 0: included toolbar binding, bit 1: initial bind
  public long mDirtyFlags = -1;

  @NonNull
  public final LinearLayout contentLayout;

  static {
    // Three slots in total; the include declared at root index 0 places app_toolbar into slot 1
    // with its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"app_toolbar"},
            new int[] {1},
            new int[] {R.layout.app_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 2);
  }

  public ToolbarContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves field 0 for observing the included toolbar binding, which
    // onFieldChange handles.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[2]
      , (SpinnerToolbarBinding) bindings[1]
      );
    this.contentLayout = (android.widget.LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated as well, so both rebind fully.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // This binding's own flags carry no view values, so only the nested binding's pending work is
    // run.
    ViewDataBinding.executeBindingsOn(contentBinding);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    SpinnerToolbarBinding changedBinding = (SpinnerToolbarBinding) object;
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
