/*
 * Defines what a recipient list screen needs: loading with a reload flag, saving a recipient, and
 * the LiveData and visibility fields it observes for the list, the save outcome and the empty and
 * loading states.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.OrderRecipient;

import java.util.List;

import app.resource.Resource;

public interface OrderRecipientViewModelContract {

    void loadRecipients(boolean reload);

    void saveRecipient(@NonNull OrderRecipient account);

    MutableLiveData<Resource<List<OrderRecipient>>> getRecipients();

    MutableLiveData<Resource<OrderRecipient>> getSaveResult();

    ObservableField<Integer> getEmptyVisibility();

    ObservableField<Integer> getLoadingVisibility();
}
