/*
 * Binds a root LinearLayout that includes a toolbar layout, which has its own
 * SpinnerToolbarBinding, and holds a content FrameLayout. The outer binding has no variables. Its
 * work is to pass invalidation, pending checks, the lifecycle owner and each binding pass on to
 * the nested toolbar binding. It also treats that binding as observed slot 0, so a change the
 * toolbar binding reports marks bit 0x1 and leads to another outer pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

public class ToolbarContainerBindingImpl extends ToolbarContainerBindingBase  {

  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Three slots: the root at 0, the toolbar binding built from the app_toolbar layout at 1, and
    // content at 2. The include is registered under index 0, the root's slot.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0,
                new String[] {"app_toolbar"},
                new int[] {1},
                new int[] {R.layout.app_toolbar});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.content, 2);
  }
  public long mDirtyFlags;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ToolbarContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewsWithIds));
  }
  private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed slot 0, which is the case onFieldChange maps to
    // the toolbar binding.
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[2]
      , (SpinnerToolbarBinding) bindings[1]
      );
    this.mDirtyFlags = -1L;
    this.rootLayout  = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so a full refresh reaches the toolbar's views and not
    // only this outer layout.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested toolbar binding counts as pending here, so a caller that checks
    // only this binding also learns of the toolbar's changes.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the same owner down lets the toolbar binding observe lifecycle-aware data with the
    // owner this layout uses.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((SpinnerToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(SpinnerToolbarBinding ToolbarBinding, int fieldId) {
    // Only fieldId 0 marks bit 0x1; any other field id is ignored.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Clearing the flags applies nothing in this layout; any update to the toolbar's views happens
    // only through this call on the nested binding.
    executeBindingsOn(toolbarBinding);
  }
}
