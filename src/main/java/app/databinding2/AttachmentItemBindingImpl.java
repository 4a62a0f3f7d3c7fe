/*
 * Binds an attachment row layout that declares no variables and observes no fields. The
 * constructor maps the view tree once and passes the icon, name text and progress bar to the base
 * class. It then tags the root and calls invalidateAll, so a first binding pass is requested. That
 * pass does nothing but clear the dirty flags, because there is no data to apply.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;

public class AttachmentItemBindingImpl extends TitleProgressBindingBase {

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why the
    // private constructor reads bindings[0] as rootLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.icon, 1);
    viewsWithIds.put(R.id.attachmentName, 2);
    viewsWithIds.put(R.id.attachmentProgress, 3);
  }
  public long mDirtyFlags;
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public AttachmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids registered in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }
  private AttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (ProgressBar) bindings[3]
      , (ImageView) bindings[1]
      );
    // Starts with every bit set; invalidateAll at the end of the constructor narrows this to 0x1,
    // and any nonzero value counts as pending.
    this.mDirtyFlags = -1L;
    this.rootLayout  = ((RelativeLayout) bindings[0]);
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
    // This layout handles no variable ids, yet every id is reported as set.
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
      mDirtyFlags = 0;
    }
  }
}
