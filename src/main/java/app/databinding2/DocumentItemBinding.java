/*
 * Binds a list row made of a checkbox, an image, a name text and a progress bar to their slots. It
 * has no variables and pushes no values. mapBindings fills five slots: slot 0 is the root
 * RelativeLayout, and slots 1 to 4 come from the id table. The private constructor hands those
 * slots to the parent in checkbox, name, progress, image order. The only dirty bit is the
 * initial-bind bit, which executeBindings simply clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;

public class DocumentItemBinding extends CheckboxBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.documentCheckbox, 1);
    sViewsWithIds.put(R.id.pdfImg, 2);
    sViewsWithIds.put(R.id.documentName, 3);
    sViewsWithIds.put(R.id.documentsProgress, 4);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll narrows it to bit 0.
   */
  public long mDirtyFlags = -1;

  public DocumentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DocumentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ProgressBar) bindings[4]
      , (android.widget.ImageView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Accepts any variable id by returning true, yet stores nothing.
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
}
