/*
 * Declares an eBox message list screen: a search that takes a filter and a pagination flag, plus
 * observable loading state, the message list wrapped in a Resource, and error text.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxSearchFilter;

import java.util.List;

import app.resource.Resource;

public interface EboxMessageListView {

    void searchMessages(EBoxSearchFilter filter, boolean pagination);

    ObservableField<Boolean> getLoading();

    MutableLiveData<Resource<List<EBoxMessage>>> getMessages();

    ObservableField<String> getErrorText();

}
