/*
 * Holds typed view references and the bindable model for an account selection screen. A concrete
 * subclass finds the views in the inflated layout and passes them to the constructor, which keeps
 * seven of them as final fields. The model field is written by the subclass's setVariable and read
 * whenever bindings run.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.AccountSelectionView;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.AccountTransactionContract;

public abstract class AccountSelectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton authorizationDeviceButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout documentsContainer;

  @NonNull
  public final TextView authorizeWithLabel;

  @NonNull
  public final RelativeLayout actionsContainer;

  @NonNull
  public final AccountSelectionView accountSelectionView;

  /**
   * The subclass setVariable assigns this field and flags a rebind; writing this public field
   * directly schedules nothing.
   */
  @Bindable
  public AccountTransactionContract model;

  public AccountSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountLabel, MaterialButton authorizationDevice, MaterialButton button,
      MaterialButton cancel, LinearLayout documentsContainer, TextView labelAuthorizeWith,
      TextView authorizeWith, RelativeLayout actionsContainer, AccountSelectionView accountsView,
      TextView termsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizationDeviceButton = authorizationDevice;
    this.confirmButton = button;
    this.cancelButton = cancel;
    this.documentsContainer = documentsContainer;
    // Takes the authorizeWith argument, not labelAuthorizeWith; the subclass passes bindings[2]
    // here and shows or hides it from the loading state.
    this.authorizeWithLabel = authorizeWith;
    this.actionsContainer = actionsContainer;
    this.accountSelectionView = accountsView;
  }
}
