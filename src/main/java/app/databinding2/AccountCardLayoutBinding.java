package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding of the account card (layout account_card_layout, AccountSelectionView): the icon,
 * name, account number, owner, balance, available amount and arrow of one account, on a card
 * whose colour marks the account's category.
 */
public abstract class AccountCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView ibanView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The bindable variables are boxed and stay null until something sets them, so anything reading
   * them has to allow for null.
   */
  @Bindable
  public Integer mBackgroundColor;

  @Bindable
  public Boolean mStatusVisible;

  @Bindable
  public String mAmount;

  @Bindable
  public String mStatus;

  @Bindable
  public String mName;

  @Bindable
  public Integer mAmountColor;

  @Bindable
  public Boolean mIconVisible;

  @Bindable
  public String mSubtitle;

  @Bindable
  public Integer mIconResource;

  @Bindable
  public String mIban;

  /**
   * Views arrive by position, in the order AccountCardBinding passes them; the two containers,
   * the two labels and the line are accepted only to keep the signature.
   */
  public AccountCardLayoutBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameView, TextView ibanView, TextView subtitleView,
      TextView amountView, ImageView statusView, TextView statusTextView, MaterialCardView cardView,
      LinearLayout ibanContainer, TextView ibanLabel, TextView lineView,
      LinearLayout nameContainer, TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameView = nameView;
    this.ibanView = ibanView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.statusView = statusView;
    this.statusTextView = statusTextView;
    // Only these eight views are reachable as fields; a subclass that needs one of the other five
    // must keep its own reference.
    this.cardView = cardView;
  }
}
