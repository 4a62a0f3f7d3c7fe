/*
 * Holds the detail state of one eBox message. loadDetail must run first: it stores the message and
 * fills the sender, subject and status text, and refresh and hasAttachment read that stored
 * message. openLink fetches detail entries while none are cached and afterwards reposts the cached
 * list. refresh acts only for deletable messages and posts success or error to deleteResult. All
 * subscriptions live in disposables and are disposed in onCleared.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageDetail;

import java.util.List;

import formatting.DateFormatter;

import app.resource.Resource;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EboxMessageDetailViewModel extends ViewModel implements EBoxMessageDetailContract {

    public static final Logger LOG = LoggerFactory.getLogger(EboxMessageDetailViewModel.class);

    public Context context;
    public BankingService repository;
    public CompositeDisposable disposables = new CompositeDisposable();
    public EBoxMessage message;
    public ObservableField<String> statusText = new ObservableField<>();
    public MutableLiveData<Resource<Boolean>> deleteResult = new MutableLiveData<>();
    public List<EBoxMessageDetail> details;
    public MutableLiveData<Resource<List<EBoxMessageDetail>>> detailsResult = new MutableLiveData<>();
    public ObservableField<String> fromText = new ObservableField<>();
    public ObservableField<String> subjectText = new ObservableField<>();

    public EboxMessageDetailViewModel(BankingService repository, Context context) {
        new ObservableField<>();
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void refresh() {
        // Messages that are not deletable trigger no call, and deleteResult keeps its previous
        // value.
        if (message.isDeletable()) {
            disposables.add(repository.checkIban(message.getUuid())
                    .subscribe(r -> deleteResult.postValue(Resource.success(Boolean.TRUE)), error ->{
                        message.getUuid();
                        deleteResult.postValue(Resource.error(error));
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    @Override
    public MutableLiveData<Resource<Boolean>> getResult() {
        return deleteResult;
    }

    @Override
    public MutableLiveData<Resource<List<EBoxMessageDetail>>> getDetailResult() {
        return detailsResult;
    }

    @Override
    public boolean hasAttachment() {
        // True when confirmation is required or a substitute delivery date exists; both checks
        // need loadDetail to have set message.
        return message.isConfirmRequired() || message.getSubstituteDeliveryAt()!=null;
    }

    @Override
    public ObservableField<String> getDateText() {
        // The date text is the sender line built in loadDetail.
        return fromText;
    }

    @Override
    public ObservableField<String> getSubjectText() {
        // The subject getter returns statusText, the status line built in loadDetail.
        return statusText;
    }

    @Override
    public ObservableField<String> getBodyText() {
        // The body getter returns subjectText, the trimmed subject.
        return subjectText;
    }

    public final void onDetailsLoaded(List<EBoxMessageDetail> details) {
        // The list is cached so that later openLink calls can repost it without a request.
        detailsResult.postValue(Resource.success(details));
        this.details = details;
    }

    public final void onDetailsError(Throwable throwable) {
        detailsResult.postValue(Resource.error(throwable));
    }

    @Override
    public void loadDetail(EBoxMessage messageId) {
        this.message = messageId;
        // Example: originator " Bank " gives the localized from-label, a space and "Bank"; a null
        // originator leaves the label followed by a trailing space.
        fromText.set(context.getString(R.string.ebox_from_date) + " "
                + (messageId.getOriginator() == null ? "" : messageId.getOriginator().trim()));
        subjectText.set(messageId.getSubject() == null ? "" : messageId.getSubject().trim());
        // Substitute delivery takes precedence over the confirmation state; if neither applies,
        // statusText keeps its previous value.
        if (messageId.getSubstituteDeliveryAt() != null) {
            statusText.set(context.getString(R.string.ebox_listitem_message_refund_delivery) + " "
                    + DateFormatter.getInstance().formatDate(messageId.getSubstituteDeliveryAt()));
        } else if (messageId.isConfirmRequired()) {
            // Unconfirmed messages show the confirm-until date, and confirmed ones show the
            // confirmation date and time.
            if (messageId.getConfirmedAt() == null) {
                statusText.set(context.getString(R.string.ebox_listitem_message_confirm_until) + " "
                        + DateFormatter.getInstance().formatDate(messageId.getConfirmUntil()));
            } else {
                statusText.set(context.getString(R.string.ebox_listitem_message_read_and_confirmed) + " "
                        + DateFormatter.getInstance().formatDateTime(messageId.getConfirmedAt()));
            }
        }
    }

    @Override
    public void openLink(String linkUrl) {
        // linkUrl is used only when nothing is cached; once a list is cached it is reposted for
        // any link.
        if (this.details == null) {
            disposables.add(repository.fetchEBoxMessageDetails(linkUrl)
                    .subscribe(this::onDetailsLoaded, this::onDetailsError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        } else {
            detailsResult.postValue(Resource.success(this.details));
            this.details = details;
        }
    }
}
