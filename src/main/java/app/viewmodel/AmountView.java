/*
 * Binding contract for a row that shows a formatted amount with its color, plus text, icon and
 * visibility fields.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.Amount;

public interface AmountView {

  /**
   * Takes the amount to display; implementations decide what a null amount shows.
   */
  void bindAmount(Amount amount);

  ObservableField<Integer> getAmountVisibility();

  ObservableField<Integer> getColor2();

  ObservableField<Integer> getCountVisibility();

  ObservableField<String> getDescription();

  ObservableField<String> getDetail();

  ObservableField<Boolean> getHasValue();

  ObservableField<Integer> getIcon();

  ObservableField<String> getLabel();

  ObservableField<Integer> getPrimaryVisibility();

  ObservableField<Integer> getSecondaryVisibility();

  ObservableField<String> getSubtitle();

  ObservableField<String> getTitle();
}
