/*
 * Binding for a list fragment layout with no variables. It looks up the list, the empty-state text
 * and the loading progress bar by id and hands them to its superclass. It keeps a single dirty bit
 * that each pass only clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

public class ListFragmentBinding extends ListFragmentBindingBase {
  /**
   * The ids fill slots 1 to 3; slot 0 is the tagged root frame.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.template_list, 1);
    viewIdMap.put(R.id.emptyList, 2);
    viewIdMap.put(R.id.progressbar_loading, 3);
  }
  @NonNull
  public final FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in text, progress bar, list order, which differs from slot
    // order, so these indices must follow that mapping.
    super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[3],
        (RecyclerView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // Every id is reported as set though nothing is stored, because this class has no variable
    // fields.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions, clearing the flags is all a pass does.
      mDirtyFlags = 0;
    }
  }
}
