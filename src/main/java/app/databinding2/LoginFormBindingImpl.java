/*
 * Binds the login form layout, which has no variables and no observed fields, so its work is to
 * find the views once and pass them to LoginFormBindingBase2. The public constructor maps the view
 * tree into eight slots using viewsWithIds. The private one casts each slot and passes them in the
 * base class's parameter order, which is not the slot order. Each binding pass only clears the
 * dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.uielements.InfoBox;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class LoginFormBindingImpl extends LoginFormBindingBase2 {

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // These slot numbers decide which field each view lands in: slot 1 becomes username and slot 2
    // becomes password, so renumbering one entry moves a view into a different field.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.disposer, 1);
    viewsWithIds.put(R.id.pin, 2);
    viewsWithIds.put(R.id.error_message, 3);
    viewsWithIds.put(R.id.checkbox_save_login, 4);
    viewsWithIds.put(R.id.rootingInfoBox, 5);
    viewsWithIds.put(R.id.login, 6);
    viewsWithIds.put(R.id.secure_login_container, 7);
  }
  public long mDirtyFlags;

  public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }
  private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatCheckBox) bindings[4]
      , (TextInputEditText) bindings[1]
      , (TextView) bindings[3]
      , (MaterialButton) bindings[6]
      , (LinearLayout) bindings[0]
      , (TextInputEditText) bindings[2]
      , (InfoBox) bindings[5]
      , (FrameLayout) bindings[7]
      );
    // Every bit is set until invalidateAll, at the end of the constructor, narrows the flags to
    // 0x1.
    this.mDirtyFlags = -1L;
    this.secureLoginContainer.setTag(null);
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
    // No variable id is handled, yet every id reports true, so callers never see a variable
    // rejected here.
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
