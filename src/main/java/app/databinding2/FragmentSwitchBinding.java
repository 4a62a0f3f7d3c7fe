package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.EBoxPushNotificationViewModel;

/**
 * Holds the switch, its frame and an action button. The other constructor arguments are accepted
 * but not kept, so only these three views are reachable from the binding.
 */
public abstract class FragmentSwitchBinding extends ViewDataBinding {
  @Bindable
  public EBoxPushNotificationViewModel mState;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final MaterialButton actionButton;

  public FragmentSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, FrameLayout frame, RelativeLayout leadingContainer,
      Switch toggleSwitch, MaterialButton actionButton) {
    // The root view and the local field count go to the base class, which uses the count to size
    // its field observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.toggleSwitch = toggleSwitch;
    this.actionButton = actionButton;
  }
}
