/*
 * Loads transfer pages, service-order states and a single account from BankingService and
 * publishes each result as a Resource through LiveData, with ObservableFields for progress, the
 * empty state and whether more pages remain. submitTransfers and requestAuthorization clear the
 * one shared CompositeDisposable before subscribing, so starting either cancels any load still
 * running, including account lookups from confirmAuthorization. onTransfersLoaded turns hasMore
 * off once a page comes back the same size as the paged list passed in; after that, range-checked
 * calls stop fetching. onCleared disposes whatever subscriptions remain.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.Transfer;

import app.accounts.AccountSelector;
import accounts.AccountFinder;

import java.util.ArrayList;
import java.util.List;

import app.repository.BankingService;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransferOrdersViewModel extends ViewModel implements TransferContract {

    public static final Logger LOG = LoggerFactory.getLogger(TransferOrdersViewModel.class);

    public CompositeDisposable disposables = new CompositeDisposable();

    public BankingService repository;
    /**
     * Despite the name, an AccountSelector, used for e-cash account lookups; accountMatcher
     * resolves regular accounts.
     */
    public AccountSelector accountFinder;
    public AccountFinder accountMatcher;

    public MutableLiveData<Resource<List<Transfer>>> transferLiveData = new MutableLiveData<>();
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);
    /**
     * Starts true so the first range-checked request runs; onTransfersLoaded may set it false, and
     * this class never sets it back to true.
     */
    public ObservableField<Boolean> hasMore = new ObservableField<>(true);
    /**
     * Starts null; set from whether the latest transfers or order states came back empty, and
     * exposed as the loading visibility.
     */
    public ObservableField<Boolean> emptyState = new ObservableField<>();
    public MutableLiveData<Resource<List<AEServiceOrderState>>> orderStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<AAccount>> accountLiveData = new MutableLiveData<>();

    public TransferOrdersViewModel(BankingService repository, AccountSelector accountFinder, Context context, AccountFinder accountMatcher) {
        // Created but never stored
        new MutableLiveData<>();
        this.repository = repository;
        this.accountFinder = accountFinder;
        this.accountMatcher = accountMatcher;
    }

    @Override
    public void submitTransfers(String identifier, boolean checkRange, List<Transfer> paged) {

        // Disposes any earlier transfer, order-state or account request held in the shared
        // container.
        disposables.clear();
        // checkRange false always fetches; checkRange true fetches only while hasMore is true, so
        // once paging has ended the call does nothing.
        if (!checkRange || (checkRange && hasMore.get())) {
            disposables.add(
                    repository.fetchTransfers(identifier, checkRange, paged)
                            .doOnSubscribe(disposable -> progressVisibility.set(View.VISIBLE))
                            .doFinally(() -> progressVisibility.set(View.GONE))
                            .subscribe(
                                    items -> onTransfersLoaded(paged, items),
                                    this::onTransfersError,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer())
            );
        }
    }

    @Override
    public ObservableField<Boolean> getConfirmEnabled() {
        return hasMore;
    }

    @Override
    public void requestAuthorization(String identifier, String serviceId) {

        // Like submitTransfers, clears the shared container first, cancelling any load still
        // running.
        disposables.clear();
        disposables.add(
                repository.fetchServiceOrderStates(serviceId, identifier)
                        .doOnSubscribe(disposable -> progressVisibility.set(View.VISIBLE))
                        .doFinally(() -> progressVisibility.set(View.GONE))
                        .subscribe(
                                this::onOrderStatesLoaded,
                                this::onOrderStatesError,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())
        );
    }

    public final void onOrderStatesError(Throwable error) {
        orderStateLiveData.postValue(Resource.error(error));
    }

    public final void onOrderStatesLoaded(List<AEServiceOrderState> orderStates) {
        emptyState.set(orderStates.isEmpty());
        // Posts a new ArrayList with the same elements, separate from the list the repository
        // emitted.
        orderStateLiveData.postValue(Resource.success(new ArrayList<>(orderStates)));
    }

    public final void onTransfersError(Throwable error) {
        transferLiveData.postValue(Resource.error(error));
    }

    public void onTransfersLoaded(List paged, List loaded) {
        emptyState.set(loaded.isEmpty());
        transferLiveData.postValue(Resource.success(loaded));
        // Example: paged holds 20 transfers and 20 come back, so hasMore becomes false; 15 back
        // leaves it true. An empty result never ends paging, and a null paged list skips the
        // check.
        if (paged != null && loaded.size() == paged.size() && !loaded.isEmpty()) {
            hasMore.set(false);
        }
    }

    @Override
    public MutableLiveData<Resource<AAccount>> getAccountLiveData() {
        return accountLiveData;
    }

    @Override
    public ObservableField<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    @Override
    public MutableLiveData<Resource<List<AEServiceOrderState>>> getOrderStatesLiveData() {
        return orderStateLiveData;
    }

    @Override
    public ObservableField<Boolean> getLoadingVisibility() {
        return emptyState;
    }

    @Override
    public void confirmAuthorization(String accountId, String ecashId) {

        // Not cleared first, unlike the two loaders, and shows no progress; a non-null ecashId
        // takes the e-cash branch, otherwise accounts come from fetchAccounts(false).
        if(ecashId != null) {
            disposables.add(
                    repository.getEcashAccountList()
                            .subscribe(
                                    accounts -> {
                                        // The e-cash account is matched on both the account id and
                                        // the e-cash id.
                                        ElectronicCashAccount account = accountFinder.findEcashAccount(accounts, accountId, ecashId);
                                        accountLiveData.postValue(Resource.success(account));
                                    },
                                    throwable -> accountLiveData.postValue(Resource.error(throwable)),
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer())
            );
        } else {
            disposables.add(
                    repository.fetchAccounts(false)
                            .subscribe(
                                    accounts -> {

                                        // without an account given (the drawer's order history) the default account
                                        AAccount account = accountId == null ? accountMatcher.findDefaultAccount(accounts)
                                                : accountMatcher.findAccount(accounts, accountId);
                                        accountLiveData.postValue(Resource.success(account));
                                    },
                                    throwable -> accountLiveData.postValue(Resource.error(throwable)),
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer())
            );
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear disposes every subscription still active in the shared container.
        disposables.clear();
    }

    @Override
    public MutableLiveData<Resource<List<Transfer>>> getTransfersLiveData() {
        return transferLiveData;
    }
}
