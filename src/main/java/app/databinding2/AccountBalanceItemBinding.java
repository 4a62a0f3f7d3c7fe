/*
 * Stores the row's fourteen views as final fields, each set once from its constructor argument and
 * never changed afterwards. The class declares no bindable variables. Its first nine views are the
 * same card views as the turnover alert row's; only the four limit views differ.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding of an account-balance push alert row (layout listitem_push_alert_account_balance):
 * the account card with the alert's lower and upper limits.
 */
public abstract class AccountBalanceItemBinding extends ViewDataBinding {
  /**
   * The view with id accountImg.
   */
  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView accountName;

  /**
   * The view with id accountNumber.
   */
  @NonNull
  public final TextView accountIban;

  @NonNull
  public final TextView accountOwner;

  /**
   * The view with id amountBalance.
   */
  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout iconContainer;

  /** The category's colour stripe (line). */
  @NonNull
  public final TextView categoryColor;

  /**
   * The views with ids lowerLabel and lower_limit hold the lower limit's label and value. The
   * upper pair below uses upperLabel and upper_limit in the same way.
   */
  @NonNull
  public final TextView lowerLimitLabel;

  @NonNull
  public final TextView lowerLimitValue;

  @NonNull
  public final TextView upperLimitLabel;

  @NonNull
  public final TextView upperLimitValue;

  /**
   * Views in the order of their ids (accountImg, accountName, accountNumber, accountOwner,
   * amountBalance, amount_container, arrowImg, card, icon_container, line, lowerLabel,
   * lower_limit, upperLabel, upper_limit).
   */
  public AccountBalanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productIcon, TextView accountName, TextView accountIban, TextView accountOwner,
      TextView accountBalance, LinearLayout amountContainer, ImageView arrowImg,
      MaterialCardView card, LinearLayout iconContainer, TextView categoryColor,
      TextView lowerLimitLabel, TextView lowerLimitValue, TextView upperLimitLabel,
      TextView upperLimitValue) {
    // _localFieldCount is passed through unchanged to ViewDataBinding, which sizes its table of
    // observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.productIcon = productIcon;
    this.accountName = accountName;
    this.accountIban = accountIban;
    this.accountOwner = accountOwner;
    this.accountBalance = accountBalance;
    this.amountContainer = amountContainer;
    this.arrowImg = arrowImg;
    this.card = card;
    this.iconContainer = iconContainer;
    this.categoryColor = categoryColor;
    // The four limit arguments are all TextViews, so a caller that swaps a label and a value still
    // compiles. Keep the label, value, label, value order of the ids.
    this.lowerLimitLabel = lowerLimitLabel;
    this.lowerLimitValue = lowerLimitValue;
    this.upperLimitLabel = upperLimitLabel;
    this.upperLimitValue = upperLimitValue;
  }
}
