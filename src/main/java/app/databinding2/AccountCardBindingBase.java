/*
 * Stores the row's fourteen views as final fields, each set once from its constructor argument.
 * The class declares no bindable variables. The nine card views match the balance alert row's; the
 * rest are an incoming and an outgoing limit, each with a label and a value.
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
 * Base binding of an account-turnover push alert row (layout listitem_push_alert_account_turnover):
 * the account card with the alert's incoming and outgoing limits.
 */
public abstract class AccountCardBindingBase extends ViewDataBinding {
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

  /**
   * Each value comes before its label because the arguments follow the ids' order
   * (incoming_amount, incoming_label). For the same reason categoryColor sits between the incoming
   * and the outgoing pair.
   */
  @NonNull
  public final TextView incomingLimitValue;

  @NonNull
  public final TextView incomingLimitLabel;

  /** The category's colour stripe (line). */
  @NonNull
  public final TextView categoryColor;

  @NonNull
  public final TextView outgoingLimitValue;

  @NonNull
  public final TextView outgoingLimitLabel;

  /**
   * Views in the order of their ids (accountImg, accountName, accountNumber, accountOwner,
   * amountBalance, amount_container, arrowImg, card, icon_container, incoming_amount,
   * incoming_label, line, outgoing_amount, outgoing_label).
   */
  public AccountCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productIcon, TextView accountName, TextView accountIban, TextView accountOwner,
      TextView accountBalance, LinearLayout amountContainer, ImageView arrowImg,
      MaterialCardView card, LinearLayout iconContainer, TextView incomingLimitValue,
      TextView incomingLimitLabel, TextView categoryColor, TextView outgoingLimitValue,
      TextView outgoingLimitLabel) {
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
    // These five are all TextViews, so arguments passed in the wrong order still compile. Only the
    // ids' order shown above keeps each view in its right field.
    this.incomingLimitValue = incomingLimitValue;
    this.incomingLimitLabel = incomingLimitLabel;
    this.categoryColor = categoryColor;
    this.outgoingLimitValue = outgoingLimitValue;
    this.outgoingLimitLabel = outgoingLimitLabel;
  }
}
