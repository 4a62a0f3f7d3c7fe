/*
 * Binds a layout whose RelativeLayout root holds a name text and an arrow image. It declares no
 * variables and observes no fields, so binding only clears the dirty flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;

public class ArrowTemplateBindingImpl extends ArrowTemplateBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array: the template name goes to slot 1 and
    // the arrow to slot 2. Slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.template_name, 1);
    sViewsWithIds.put(R.id.arrow, 2);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ArrowTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 3 covers the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ArrowTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the id map: slot 2 is the arrow ImageView and slot 1 is the name TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Since mDirtyFlags starts with all bits set, this reports pending bindings from construction
   * until executeBindings runs.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
