/*
 * Binds a layout with a FrameLayout root and one RecyclerView; the RecyclerView goes to
 * RecyclerBindingBase and the root is kept as rootLayout. Variable id 14 is accepted and cast to
 * DeviceListActions, but no view reads it. As a result, setVariable never marks anything dirty,
 * and executeBindings only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import app.viewmodel.DeviceListActions;

public class RecyclerBindingImpl extends RecyclerBindingBase {

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recyclerView, 1);
  }
  public long mDirtyFlags;
  // views
  @NonNull
  public final FrameLayout rootLayout;

  public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the recyclerView id at 1, as viewsWithIds maps it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
  }
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      );
    this.mDirtyFlags = -1L;
    this.rootLayout  = ((FrameLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The invalidation bit here is 0x2; hasPendingBindings only tests for any nonzero value, so
      // the choice of bit changes nothing else.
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
    // A value for id 14 that is not a DeviceListActions fails the cast below with
    // ClassCastException.
    if (14 == variableId) {
      // the view model is only type-checked, nothing in this layout binds to it
      DeviceListActions viewmodel = (DeviceListActions) variable;
    }
    else {
      // Any other id returns false, so the caller learns that this binding does not take it.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
