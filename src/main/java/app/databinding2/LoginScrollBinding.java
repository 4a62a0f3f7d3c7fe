/*
 * Base binding for a login screen that wraps an included login form binding; of the three views
 * passed in, only the form binding is kept.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginScrollBinding extends ViewDataBinding {
  @NonNull
  public final LoginFormBindingBase2 loginForm;

  public LoginScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginFormBindingBase2 loginForm, RelativeLayout loginProgress,
      ScrollView loginScrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginForm = loginForm;
    // Makes the included form binding route its rebind requests through this binding.
    setContainedBinding(this.loginForm);
  }
}
