/*
 * Binds the e-box search layout, which observes no data. The constructor finds nine views, eight
 * by id and the root ScrollView by its tag, and passes them to the KeyPairSource superclass. The
 * dirty flag only marks a pending pass, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.EBoxSearchFragment;

public class EBoxSearchBindingImpl extends KeyPairSource  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchText_input, 1);
    sViewsWithIds.put(R.id.searchText, 2);
    sViewsWithIds.put(R.id.fromLabel, 3);
    sViewsWithIds.put(R.id.dateFromPickerWidget, 4);
    sViewsWithIds.put(R.id.dateToPickerWidget, 5);
    sViewsWithIds.put(R.id.eBoxSearchButtonContainer, 6);
    sViewsWithIds.put(R.id.negative, 7);
    sViewsWithIds.put(R.id.positive, 8);
  }

  public EBoxSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 is the tagged root, and 1–8 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private EBoxSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is registered for observation, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.ScrollView) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit used; it marks a pending pass that pushes nothing to the views.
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
    // Returns true for id 7 and false for any other id; no dirty bit is set and no rebind is
    // requested.
    if (7 == variableId) {
      EBoxSearchFragment fragment = (EBoxSearchFragment) variable;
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
    // Clearing the bits makes hasPendingBindings return false after the pass.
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
