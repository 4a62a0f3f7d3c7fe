/*
 * Loads statements for an account through the banking service and publishes them as a success or
 * error resource. A progress field is shown while the request runs, and a flag is set for an empty
 * result. isValidAccount answers from the service's statements cache without a request. All
 * subscriptions live in one composite disposable, released in onCleared.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;

import java.util.List;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class StatementsViewModel extends ViewModel implements StatementContract {
	public static final Logger LOG = LoggerFactory.getLogger(StatementsViewModel.class);
	public CompositeDisposable disposables = new CompositeDisposable();
	public BankingService repository;
	public MutableLiveData<Resource<StatementsData>> statementsResult = new MutableLiveData<>();
	/**
	 * Serves as the progress indicator: getProgressVisibility returns it, and each load toggles it
	 * on and off.
	 */
	public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
	/**
	 * Returned by getLoadingVisibility; set to true when a load yields no statements.
	 */
	public ObservableField<Boolean> emptyState = new ObservableField<>();
	public ObservableField<Boolean> errorState = new ObservableField<>();

	public StatementsViewModel(BankingService repository, Context applicationContext) {
		this.repository = repository;
	}

	@Override
	public void submitStatements(String fromAccountId, boolean loadMore, List<Statement> previousItems) {
		List<Statement> statements = previousItems;
		if (statements != null) {
			int size = statements.size();
		}
		// loadMore and previousItems are passed to the service unchanged; the view model keeps no
		// paging state of its own.
		disposables.add(repository.fetchStatements(fromAccountId, loadMore, previousItems)
			.doOnSubscribe(disposable -> emptyVisibility.set(View.VISIBLE))
			.doFinally(() -> emptyVisibility.set(View.GONE))
			.subscribe(this::onStatementsLoaded, this::onLoadError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
	}

	public final void onLoadError(Throwable err) {
		// setValue delivers synchronously and must run on the main thread, unlike the postValue
		// used for success.
		statementsResult.setValue(Resource.error(err));
	}

	public final void onStatementsLoaded(StatementsData statementsData) {
		int size = statementsData.getStatements().size();
		// Example: a response with zero statements sets emptyState to true, and any non-empty list
		// sets it back to false.
		emptyState.set(statementsData.getStatements().isEmpty());
		statementsResult.postValue(Resource.success(statementsData));
	}

	@Override
	public ObservableField<Boolean> getFilterEnabled() {
		return errorState;
	}

	@Override
	public ObservableField<Integer> getProgressVisibility() {
		return emptyVisibility;
	}

	@Override
	public MutableLiveData<Resource<StatementsData>> getStatementsLiveData() {
		return statementsResult;
	}

	@Override
	public ObservableField<Boolean> getLoadingVisibility() {
		return emptyState;
	}

	@Override
	public void onCleared() {
		super.onCleared();
		disposables.dispose();
	}

	@Override
	public boolean isValidAccount(String accountId) {
		// Reads the cached entry by account id; no request is made.
		StatementsData statementsData = repository.getAppState().statementsCache.get(accountId);
		// without cached statements the account counts as limited
		return statementsData == null || statementsData.isScaLimit();
	}
}
