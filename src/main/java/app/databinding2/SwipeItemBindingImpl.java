/*
 * Binds a list row layout whose views are looked up once by id and handed to
 * StatementHeaderBindingBase: two RelativeLayouts, two ImageViews, a LinearLayout and a TextView.
 * The layout declares no variables and no observed fields. The constructor maps seven slots, keeps
 * the root as rootLayout3, tags the root and requests one pass, and that pass only clears the
 * dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;

public class SwipeItemBindingImpl extends StatementHeaderBindingBase {

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // These slot numbers pick each constructor argument. Slots 1 and 3 are both RelativeLayouts
    // and slots 2 and 4 are both ImageViews, so swapping their ids still compiles and casts but
    // hands the base class the wrong view.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.view_background, 1);
    viewsWithIds.put(R.id.delete_icon, 2);
    viewsWithIds.put(R.id.viewForeground, 3);
    viewsWithIds.put(R.id.editIcon, 4);
    viewsWithIds.put(R.id.recipient_text_container, 5);
    viewsWithIds.put(R.id.title, 6);
  }
  public long mDirtyFlags;
  // views
  @NonNull
  public final RelativeLayout rootLayout3;

  public SwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
  }
  private SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (ImageView) bindings[4]
      , (LinearLayout) bindings[5]
      , (TextView) bindings[6]
      , (RelativeLayout) bindings[1]
      , (RelativeLayout) bindings[3]
      );
    // Every bit is set until invalidateAll narrows the flags to 0x1 at the end of the constructor.
    this.mDirtyFlags = -1L;
    this.rootLayout3  = ((RelativeLayout) bindings[0]);
    this.rootLayout3.setTag(null);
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
    // No variable ids exist for this layout, yet every id is still reported as set.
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
