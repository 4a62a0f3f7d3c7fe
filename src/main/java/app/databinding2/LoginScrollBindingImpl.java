/*
 * Binds the login scroll layout, which has no data of its own. Its work is keeping the included
 * login form binding in step: it invalidates the form, checks it for pending work, executes it and
 * passes it the lifecycle owner. A change reported by the form sets a dirty bit, and each
 * executeBindings clears the bits and runs the form's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import at.melnemex.mbanking.R;

import app.viewmodel.LoginActions;

public class LoginScrollBindingImpl extends LoginScrollBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 (the FrameLayout) contains the include, and its binding fills slot 2 from the
    // login_form layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"login_form"},
            new int[] {2},
            new int[] {R.layout.login_form});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_scroll_container, 3);
    sViewsWithIds.put(R.id.login_progress, 4);
  }
  // views
  @NonNull
  public final RelativeLayout relativeLayout0;
  @NonNull
  public final FrameLayout frameLayout1NONNULL;

  public LoginScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 and 1 come from tags, 2 is the included binding, and 3 and 4 are found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LoginScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 is for the form binding, which is slot 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (LoginFormBindingBase2) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ScrollView) bindings[3]
        );
    this.relativeLayout0 = (android.widget.RelativeLayout) bindings[0];
    this.relativeLayout0.setTag(null);
    this.frameLayout1NONNULL = (android.widget.FrameLayout) bindings[1];
    this.frameLayout1NONNULL.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x4 marks a full pass; the form is invalidated too, so it also rebinds everything.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    loginForm.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loginForm.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for id 14 and false for any other id; no dirty bit is set.
    if (14 == variableId) {
      LoginActions loginActions = (LoginActions) variable;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loginForm.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLoginForm((LoginFormBindingBase2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoginForm(LoginFormBindingBase2 LoginForm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Reached on every pass, whatever bits were set, so the form always gets to run its pending
    // bindings.
    executeBindingsOn(loginForm);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginForm
      flag 2 (0x4L): null
    flag mapping end*/
}
