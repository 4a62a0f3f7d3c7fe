/*
 * Loads the list of order recipients and saves new ones for a recipient list screen.
 * loadRecipients passes the force flag to the cached fetch and keeps loadingVisibility shown while
 * the request is open. It routes the outcome to onLoadSuccess or onLoadError, which set the empty
 * and error flags and post a Resource to recipientsLiveData. saveRecipient posts its outcome to
 * saveResult without touching any visibility flag. All subscriptions share disposables, which
 * onCleared releases.
 */
package app.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.OrderRecipient;

import java.util.List;

import app.repository.BankingService;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

/**
 * ViewModel for the order recipient list.
 */

public class OrderRecipientListViewModel extends ViewModel implements OrderRecipientViewModelContract {

    public static final Logger LOG = LoggerFactory.getLogger(OrderRecipientListViewModel.class);

    public BankingService repository;

    public final MutableLiveData<Resource<List<OrderRecipient>>> recipientsLiveData = new MutableLiveData<>();

    /**
     * The visibility flags hold View constants and all start as GONE until a load reports.
     */
    public ObservableField<Integer> loadingVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> errorVisibility = new ObservableField<>(View.GONE);

    public CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<Resource<OrderRecipient>> saveResult = new MutableLiveData<>();

    public OrderRecipientListViewModel(BankingService repository) {
        this.repository = repository;
    }

    @Override
    public void loadRecipients(boolean force) {
        // doOnSubscribe shows loading when the subscription starts; doFinally hides it on success,
        // on error or on disposal.
        disposables.add(repository.fetchRecipientsCached(force).doOnSubscribe(
                disp -> loadingVisibility.set(View.VISIBLE)).doFinally(
                () -> loadingVisibility.set(View.GONE)).subscribe(this::onLoadSuccess,
                                                              this::onLoadError,
                                                              Functions.EMPTY_ACTION,
                                                              Functions.emptyConsumer()));
    }

    @Override
    public void saveRecipient(@NonNull OrderRecipient list) {
        // The save has no progress flag; only saveResult reports it.
        Observable<OrderRecipient> onSuccess = repository.addOrderRecipient(list);
        disposables.add(
                onSuccess.subscribe(this::onSaveSuccess, this::onSaveError, Functions.EMPTY_ACTION,
                               Functions.emptyConsumer()));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After dispose, any disposable later added to this CompositeDisposable is disposed at
        // once, so loads or saves requested after clearing deliver no results.
        disposables.dispose();
    }

    @Override
    public MutableLiveData<Resource<List<OrderRecipient>>> getRecipients() {
        return recipientsLiveData;
    }

    @Override
    public MutableLiveData<Resource<OrderRecipient>> getSaveResult() {
        return saveResult;
    }

    @Override
    public ObservableField<Integer> getEmptyVisibility() {
        return emptyVisibility;
    }

    @Override
    public ObservableField<Integer> getLoadingVisibility() {
        return loadingVisibility;
    }

    public final void onSaveError(Throwable throwable) {
        saveResult.postValue(Resource.error(throwable));
    }

    public final void onSaveSuccess(OrderRecipient data) {
        saveResult.postValue(Resource.success(data));
    }

    public final void onLoadError(Throwable e) {
        // The empty flag is hidden here and the error flag is hidden on success, so the empty and
        // error states are never shown together.
        emptyVisibility.set(View.GONE);
        errorVisibility.set(View.VISIBLE);
        recipientsLiveData.postValue(Resource.error(e));
    }

    public final void onLoadSuccess(List<OrderRecipient> accounts) {
        errorVisibility.set(View.GONE);
        // An empty list shows the empty state; a null list throws NullPointerException here,
        // before the list is posted.
        if (accounts.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
        recipientsLiveData.postValue(Resource.success(accounts));
    }
}
