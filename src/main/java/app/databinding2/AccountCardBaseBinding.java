package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding of one account row of the financial overview (layout listitem_financial_overview):
 * category icon, name, owner, account number and balance on a card; nothing is bindable.
 */
public abstract class AccountCardBaseBinding extends ViewDataBinding {
  /**
   * Shows the view with id accountIdentifier; categoryIcon is accountImg and displayName is
   * accountName.
   */
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView accountOwner;

  /**
   * The view with id amountBalance.
   */
  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final ImageView arrowImg;

  /** The card, the row's click target. */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final LinearLayout iconContainer;

  /**
   * Views in the order of their ids (accountIdentifier, accountImg, accountName, accountOwner,
   * amountBalance, amount_container, arrowImg, card, icon_container).
   */
  public AccountCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountNumber, ImageView categoryIcon, TextView displayName, TextView accountOwner,
      TextView balance, LinearLayout amountContainer, ImageView arrowImg, MaterialCardView container,
      LinearLayout iconContainer) {
    // Views are stored by position; two of the four TextViews passed in swapped order still
    // compile but bind to the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.categoryIcon = categoryIcon;
    this.displayName = displayName;
    this.accountOwner = accountOwner;
    this.balance = balance;
    this.amountContainer = amountContainer;
    this.arrowImg = arrowImg;
    this.container = container;
    this.iconContainer = iconContainer;
  }
}
