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
 * Holds the switch, its container and a save button. The other constructor arguments are accepted
 * but not kept, so only these three views are reachable from the binding.
 */
public abstract class FragmentSwitchBinding extends ViewDataBinding {
  @Bindable
  public EBoxPushNotificationViewModel mState;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Switch pushAlert;

  @NonNull
  public final MaterialButton saveButton;

  public FragmentSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, FrameLayout container, RelativeLayout leadingContainer,
      Switch pushAlert, MaterialButton saveButton) {
    // The root view and the local field count go to the base class, which uses the count to size
    // its field observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pushAlert = pushAlert;
    this.saveButton = saveButton;
  }
}
