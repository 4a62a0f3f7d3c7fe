package app.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.OrderRecipient;

import java.util.List;

import app.repository.BankingService;

import ta.d_2;

import te.b_2;
import te.c;

import va.CompositeDisposable;

import za.Functions;

import app.resource.Resource;

/**
 * ViewModel for the order recipient list.
 */

public class OrderRecipientListViewModel extends ViewModel implements OrderRecipientViewModelContract {

    /**
     * Loading, empty and error visibility follow each fetch outcome.
     */
    public static final b_2 LOG = c.c(OrderRecipientListViewModel.class);

    public BankingService repository;

    public final MutableLiveData<Resource<List<OrderRecipient>>> recipientsLiveData = new MutableLiveData<>();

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
        // Loading shows on subscribe and hides when the fetch terminates either way.
        disposables.b(repository.fetchRecipientsCached(force).k(
                disp -> loadingVisibility.set(View.VISIBLE)).h(
                () -> loadingVisibility.set(View.GONE)).z(this::onLoadSuccess,
                                                              this::onLoadError,
                                                              Functions.c,
                                                              Functions.d));
    }

    @Override
    public void saveRecipient(@NonNull OrderRecipient list) {
        // Unlike the detail screen, no loading state is shown during this save.
        d_2<OrderRecipient> onSuccess = repository.addOrderRecipient(list);
        disposables.b(
                onSuccess.z(this::onSaveSuccess, this::onSaveError, Functions.c,
                               Functions.d));
    }

    @Override
    public void onCleared() {
        super.onCleared();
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
        // On error the empty view is hidden so only the error state shows.
        emptyVisibility.set(View.GONE);
        errorVisibility.set(View.VISIBLE);
        recipientsLiveData.postValue(Resource.error(e));
    }

    public final void onLoadSuccess(List<OrderRecipient> accounts) {
        // An empty list shows the empty view; the list is still posted so observers are cleared.
        if (accounts.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
        recipientsLiveData.postValue(Resource.success(accounts));
    }
}
