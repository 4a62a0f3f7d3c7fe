/*
 * Binding for a header with a title and a divider line, with no variables and no expressions. It
 * only locates its views and tracks one dirty bit, which each pass clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;

public class HeaderLineBinding extends HeaderLineBindingBase {
  /**
   * The header text goes to slot 1 and the line to slot 2; slot 0 is the root layout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.header, 1);
    viewIdMap.put(R.id.line, 2);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public HeaderLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private HeaderLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit meaning full refresh; nothing else in this class sets a bit.
      mDirtyFlags = 1L;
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
    // Returns true for every id and stores nothing, since the class has no variable fields to
    // assign.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only clears the flags, which makes hasPendingBindings return
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
