/*
 * Fetches accounts from the banking service, groups them through the account finder and publishes
 * the result as a success or error resource. The grouped map is a TreeMap, so groups come out
 * sorted by their integer key. A visibility field tracks the running request for the loading
 * indicator. Every subscription goes into one composite disposable, which is released when the
 * view model is cleared.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AccountGroup;

import java.util.TreeMap;

import app.repository.BankingService;

import accounts.AccountFinder;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class AccountGroupsViewModel extends ViewModel implements AccountGroupsView {
	public CompositeDisposable disposables = new CompositeDisposable();
	public BankingService repository;
	public AccountFinder accountGroupsRepository;
	public MutableLiveData<Resource<TreeMap<Integer, AccountGroup>>> accountGroupsState = new MutableLiveData<>();
	public ObservableField<Integer> loadingVisibility = new ObservableField<>(View.GONE);

	public AccountGroupsViewModel(BankingService repository2, AccountFinder accountGroupsRepository2) {
		accountGroupsRepository = accountGroupsRepository2;
		repository = repository2;
	}

	@Override
	public MutableLiveData<Resource<TreeMap<Integer, AccountGroup>>> getAccountGroups() {
		// Every call starts a new fetch, so each caller that asks for the live data triggers
		// another request.
		loadAccountGroups();
		return accountGroupsState;
	}

	@Override
	public ObservableField<Integer> getLoadingVisibility() {
		return loadingVisibility;
	}

	@Override
	public void loadAccountGroups() {
		// The loader becomes visible on subscribe and is hidden in doFinally, which runs after
		// success, error or disposal alike.
		disposables.add(repository.fetchAccounts(false)
			.doOnSubscribe(disposable -> loadingVisibility.set(View.VISIBLE))
			.doFinally(() -> loadingVisibility.set(View.GONE))
			.subscribe(accounts -> {
				accountGroupsState.postValue(Resource.success(accountGroupsRepository.groupAccounts(accounts)));
			},
			error -> accountGroupsState.postValue(Resource.error(error)),
			Functions.EMPTY_ACTION,
			Functions.emptyConsumer()));
	}

	@Override
	public void onCleared() {
		super.onCleared();
		disposables.dispose();
	}
}
