/*
 * Binding contract for viewing one order recipient. It covers the name, IBAN, BIC, address and
 * city fields, loading, error and save state, live data for the recipient and for operation
 * results, and bind, edit and delete actions.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.OrderRecipient;

import app.resource.Resource;

public interface OrderRecipientView {
  ObservableField<String> getRecipientAddress();

  ObservableField<String> getRecipientBic();

  ObservableField<String> getRecipientCity();

  ObservableField<String> getRecipientIban();

  ObservableField<String> getRecipientName();

  MutableLiveData<Resource<OrderRecipient>> getRecipientState();

  ObservableField<Boolean> getSaveEnabled();

  ObservableField<Boolean> getError();

  MutableLiveData<Resource<String>> getResultState();

  ObservableField<Boolean> getLoading();

  void bindRecipient(OrderRecipient orderRecipient);

  void onDeleteClicked(View view);

  void onEditClicked(View view);
}
