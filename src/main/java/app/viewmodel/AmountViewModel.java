/*
 * Holds observable fields for a data-bound amount row and fills the amount text and color from an
 * Amount through the shared AmountFormatter. Several interface getters hand out fields under other
 * names. getTitle returns label, getSubtitle returns amountText, getLabel returns description and
 * getDescription returns title. getDetail returns subtitle, getHasValue returns enabled and
 * getAmountVisibility returns count.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.Amount;

import formatting.AmountFormatter;

public class AmountViewModel implements AmountView {
  public Context context;

  public ObservableField<String> title = new ObservableField<>();

  public ObservableField<String> subtitle = new ObservableField<>();

  public ObservableField<String> label = new ObservableField<>();

  public ObservableField<String> description = new ObservableField<>();

  public ObservableField<String> amountText = new ObservableField<>();

  public ObservableField<Integer> primaryVisibility = new ObservableField<>(View.GONE);

  public ObservableField<Integer> secondaryVisibility = new ObservableField<>(View.GONE);

  /**
   * Starts visible, while the primary and secondary parts both start hidden.
   */
  public ObservableField<Integer> countVisibility = new ObservableField<>(View.VISIBLE);

  public ObservableField<Integer> icon = new ObservableField<>();

  public ObservableField<Boolean> enabled = new ObservableField<>();

  public ObservableField<Integer> count = new ObservableField<>();

  public ObservableField<Integer> color = new ObservableField<>();

  public AmountFormatter amountFormatter = AmountFormatter.getInstance();

  public AmountViewModel(Context context) {
    this.context = context;
  }

  @Override
  public void bindAmount(Amount amount) {
    // A null amount only hides the primary part; amountText and color keep whatever the last
    // non-null amount set.
    if (amount != null) {
      primaryVisibility.set(View.VISIBLE);
      amountText.set(amountFormatter.formatText(amount));
      // The formatter returns a color resource id, which is resolved against the context's
      // resources into a color integer.
      color.set(context.getResources().getColor(amountFormatter.colorResId(amount)));
    } else {
      primaryVisibility.set(View.GONE);
    }
  }

  @Override
  public ObservableField<String> getTitle() {
    return label;
  }

  @Override
  public ObservableField<String> getSubtitle() {
    return amountText;
  }

  @Override
  public ObservableField<String> getLabel() {
    return description;
  }

  @Override
  public ObservableField<String> getDescription() {
    return title;
  }

  @Override
  public ObservableField<String> getDetail() {
    return subtitle;
  }

  @Override
  public ObservableField<Integer> getPrimaryVisibility() {
    return primaryVisibility;
  }

  @Override
  public ObservableField<Integer> getSecondaryVisibility() {
    return secondaryVisibility;
  }

  @Override
  public ObservableField<Integer> getCountVisibility() {
    return countVisibility;
  }

  @Override
  public ObservableField<Integer> getIcon() {
    return icon;
  }

  @Override
  public ObservableField<Boolean> getHasValue() {
    return enabled;
  }

  @Override
  public ObservableField<Integer> getAmountVisibility() {
    return count;
  }

  @Override
  public ObservableField<Integer> getColor2() {
    return color;
  }
}
