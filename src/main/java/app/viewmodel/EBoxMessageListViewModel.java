/*
 * Loads eBox messages through the repository and prepares them for a list. searchMessages stores
 * the filter and subscribes, and updateMessages sets which items show an important header or a
 * received-date header, records whether the list is empty and posts it. Errors reach the same live
 * data as Resource errors. The stored filter decides which empty-list text appears, and onCleared
 * releases the subscriptions.
 */
package app.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxSearchFilter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.repository.BankingService;

import app.core2.EBoxSearchValidator;

import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class EBoxMessageListViewModel extends ViewModel implements EboxMessageListView {
    public MutableLiveData<Resource<List<EBoxMessage>>> messagesLiveData;
    public Context context;
    public BankingService repository;
    public EBoxSearchFilter searchFilter;
    /**
     * True when the most recently posted list was empty; getLoading returns this field.
     */
    public ObservableField<Boolean> emptyState = new ObservableField<>();
    /**
     * Holds the empty-list text; getErrorText returns this field.
     */
    public ObservableField<String> emptyText = new ObservableField<>();

    @Override
    public MutableLiveData<Resource<List<EBoxMessage>>> getMessages() {
        return messagesLiveData;
    }

    public CompositeDisposable disposables = new CompositeDisposable();

    static {
        LoggerFactory.getLogger(EBoxMessageListViewModel.class);
    }

    public EBoxMessageListViewModel(BankingService repository, Context context)  {
        messagesLiveData =  new MutableLiveData<>();
        this.context = context;
        this.repository = repository;
    }

    public final void postError(Throwable error) {
        messagesLiveData.postValue(Resource.error(error));
    }

    public final void updateMessages(List<EBoxMessage> messages) {
        // Both header flags are reset for each message on every call, so flags left over from an
        // earlier list do not carry over.
        for (EBoxMessage message : messages) {
            // set first important item header
            if (message.isImportant() && messages.indexOf(message) == 0) {
                message.setShowImportantHeader(true);
            } else {
                message.setShowImportantHeader(false);
            }

            message.setShowReceivedDateHeader(false);
            // Important messages never get a date header.
            if (message.isImportant()) {
                continue;
            }

            int messageIndex = messages.indexOf(message);
            // A date header appears at position 0, after an important message, or when the
            // calendar day differs from the previous message. Example: messages received at 23:50
            // and at 00:10 on the next day differ in DAY_OF_YEAR, so the second one gets a header.
            if (messageIndex > 0) {
                EBoxMessage prevMessage = messages.get(messageIndex -1);

                // if previous message is important, we definitely have to set a new date header
                if (!prevMessage.isImportant()) {

                    Date prevDate = prevMessage.getReceivedAt();
                    Date thisDate = message.getReceivedAt();

                    // Two adjacent messages that are not important must both have dates; otherwise
                    // this call throws before it posts anything.
                    if (prevDate == null || thisDate == null) {
                        throw new IllegalArgumentException("The date must not be null");
                    }

                    // Days are compared in the default time zone.
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(prevDate);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(thisDate);

                    // Matching era, year and day-of-year means both dates fall on the same
                    // calendar day.
                    boolean sameDay = cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

                    if (sameDay) {
                        continue;
                    }
                }

                message.setShowReceivedDateHeader(true);
            } else {
                // first item is always a date header
                message.setShowReceivedDateHeader(true);
            }
        }

        emptyState.set(messages.isEmpty());
        if (messages.isEmpty()) {
            // The filter used here is the one searchMessages stored, so searchMessages must run
            // first for it to reflect the current search.
            if (EBoxSearchValidator.isValid(searchFilter)) {
                emptyText.set(context.getString(R.string.ebox_no_search_result));
            } else {
                emptyText.set(context.getString(R.string.ebox_empty));
            }
        }

        // postValue can be called from a background thread, and the list is posted with its header
        // flags already set.
        messagesLiveData.postValue(Resource.success(messages));
    }

    @Override
    public void searchMessages(EBoxSearchFilter searchFilter, boolean cached) {
        // Stored before subscribing, so updateMessages sees the filter that this search used.
        this.searchFilter = searchFilter;
        disposables.add(repository.searchEBoxMessages(searchFilter, cached).subscribe(
            this::updateMessages,
            this::postError,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ));
    }

    @Override
    public ObservableField<Boolean> getLoading() {
        return emptyState;
    }

    @Override
    public ObservableField<String> getErrorText() {
        return emptyText;
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Disposing stops pending searches from delivering results after the view model has been
        // cleared.
        disposables.dispose();
    }
}
