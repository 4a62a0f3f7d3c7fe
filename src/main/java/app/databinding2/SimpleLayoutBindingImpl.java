/*
 * Binds a layout whose only view is its LinearLayout root. It holds no data, so its rebind cycle
 * only sets and clears one dirty bit.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActionCallback;

public class SimpleLayoutBindingImpl extends SimpleLayoutBinding  {

  // views
  @NonNull
  public final LinearLayout linearLayoutNONNULL;

  public SimpleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0
        );
    // Maps a one-slot array and takes slot 0, the tagged root, directly within this constructor.
    this.linearLayoutNONNULL = (android.widget.LinearLayout) mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null)[0];
    this.linearLayoutNONNULL.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x2 marks a pending pass, which executeBindings clears without updating any view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Accepts id 14 and rejects every other id; no state changes either way.
    if (14 == variableId) {
      ActionCallback actionCallback = (ActionCallback) variable;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the bits makes hasPendingBindings return false after each pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
