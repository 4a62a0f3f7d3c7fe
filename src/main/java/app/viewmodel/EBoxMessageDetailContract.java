/*
 * Declares what a detail screen for one eBox message binds to: observable subject, date and body
 * text, live data for the loaded detail list and for a Boolean result, an attachment check, and
 * actions to load a message, open a link string and refresh.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageDetail;

import java.util.List;

import app.resource.Resource;

public interface EBoxMessageDetailContract {
    ObservableField<String> getBodyText();

    ObservableField<String> getDateText();

    MutableLiveData<Resource<List<EBoxMessageDetail>>> getDetailResult();

    MutableLiveData<Resource<Boolean>> getResult();

    ObservableField<String> getSubjectText();

    boolean hasAttachment();

    void loadDetail(EBoxMessage eBoxMessage);

    void openLink(String str);

    void refresh();
}
