/*
 * Loads the e-box list from the repository and posts it to eboxesLiveData as a success or error
 * Resource. loadEboxes keeps each subscription in disposables. onCleared disposes them, so a reply
 * that arrives after the model is cleared is not posted.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.EBox;

import java.util.List;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class EBoxListViewModel extends ViewModel implements EBoxListActions{
    public static final Logger log = LoggerFactory.getLogger(EBoxListViewModel.class);
    public BankingService repository;
    public CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Resource<List<EBox>>> eboxesLiveData = new MutableLiveData<>();

    public EBoxListViewModel(BankingService repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void loadEboxes() {
        // Each call starts a new request and replies are posted as they finish, so the last one to
        // complete is the value observers end with.
        disposables.add(repository.fetchEBoxes().subscribe(this::onEboxesLoaded, this::onEboxesError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public MutableLiveData<Resource<List<EBox>>> getEboxesLiveData() {
        return eboxesLiveData;
    }

    public final void onEboxesError(Throwable error) {
        eboxesLiveData.postValue(Resource.error(error));
    }

    /**
     * postValue lets these callbacks run on any thread; LiveData delivers the value to observers
     * on the main thread.
     */
    public final void onEboxesLoaded(List<EBox> eBoxes) {
        eboxesLiveData.postValue(Resource.success(eBoxes));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
