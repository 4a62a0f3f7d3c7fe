/*
 * Holds typed references to the views of a screen with a title, a floating action button, a
 * switch, a list and a loading container, plus a bindable PushNotificationsView model. A concrete
 * subclass finds these views and passes them to the constructor. The frame layout and the
 * RelativeLayout are kept under the names frameLayout and loadingContainer.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodel.PushNotificationsView;

public abstract class FabSwitchRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final FrameLayout frameLayout;

  /** Shown while the settings load (loadingVisibility). */
  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A public bindable field; writing it directly does not by itself request a rebind.
   */
  @Bindable
  public PushNotificationsView mModel;

  /**
   * progressBar is accepted but not stored; the other six views become fields.
   */
  public FabSwitchRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FloatingActionButton floatingActionButton, FrameLayout frameLayout,
      ProgressBar progressBar, RelativeLayout relativeLayout, Switch switchView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.floatingActionButton = floatingActionButton;
    this.frameLayout = frameLayout;
    this.loadingContainer = relativeLayout;
    this.switchView = switchView;
    this.recyclerView = recyclerView;
  }
}
