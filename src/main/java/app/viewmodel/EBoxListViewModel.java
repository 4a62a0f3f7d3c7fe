package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.EBox;

import java.util.List;

import app.repository.BankingService;

import te.b_2;
import te.c;

import data.Resource;

/**
 * Loads the eboxes and posts the success or the error to a single LiveData.
 */
public class EBoxListViewModel extends ViewModel implements EBoxListActions{
    public static final b_2 log = c.c(EBoxListViewModel.class);
    public BankingService repository;
    public va.a_2 disposables = new va.a_2();
    public MutableLiveData<Resource<List<EBox>>> eboxesLiveData = new MutableLiveData<>();

    public EBoxListViewModel(BankingService repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void loadEboxes() {
        // The subscription is tracked so that it is disposed in onCleared.
        disposables.b(repository.fetchEBoxes().z(this::onEboxesLoaded, this::onEboxesError, za.a_2.c, za.a_2.d));
    }


    @Override
    public MutableLiveData<Resource<List<EBox>>> getEboxesLiveData() {
        return eboxesLiveData;
    }

    public final void onEboxesError(Throwable error) {
        eboxesLiveData.postValue(Resource.error(error));
    }

    public final void onEboxesLoaded(List<EBox> eBoxes) {
        eboxesLiveData.postValue(Resource.success(eBoxes));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
