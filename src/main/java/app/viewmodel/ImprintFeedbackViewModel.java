/*
 * Loads imprint and help-and-feedback content from a ContentRepository and publishes each outcome
 * as a success or error Resource through LiveData for a UI to observe. openHelp subscribes to the
 * imprint stream and openFeedback to the help-and-feedback stream. Each subscription sets the
 * shared progressVisibility field to VISIBLE on subscribe and back to GONE when it ends. No
 * scheduler is chosen here, so results are delivered with postValue. The two streams keep their
 * subscriptions in separate CompositeDisposables.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.Imprint;

import java.util.ArrayList;

import app.content.ContentRepository;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImprintFeedbackViewModel extends ViewModel implements HelpAndFeedbackContract {

    public static final Logger LOG = LoggerFactory.getLogger(ImprintFeedbackViewModel.class);

    public ContentRepository repository;

    /**
     * Keeps imprint loads and feedback loads apart; each call to openHelp or openFeedback adds one
     * subscription to its own container.
     */
    public CompositeDisposable loadDisposables = new CompositeDisposable();
    public CompositeDisposable feedbackDisposables = new CompositeDisposable();

    public MutableLiveData<Resource<ArrayList<Imprint>>> imprintLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<HelpAndFeedback[]>> feedbackLiveData = new MutableLiveData<>();
    /**
     * Starts as GONE; both loads write it, so whichever doOnSubscribe or doFinally ran last
     * decides what is shown.
     */
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);

    public ImprintFeedbackViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    @Override
    public MutableLiveData<Resource<HelpAndFeedback[]>> getHelpLiveData() {
        return feedbackLiveData;
    }

    @Override
    public void openFeedback() {
        // doFinally hides the indicator after success, error or disposal; the last two subscribe
        // arguments ignore completion and the subscription handle.
        feedbackDisposables.add(
                repository.getHelpAndFeedback()
                        .doOnSubscribe(disposable -> progressVisibility.set(View.VISIBLE))
                        .doFinally(() -> progressVisibility.set(View.GONE))
                        .subscribe(
                                this::onFeedbackLoaded,
                                this::onFeedbackError,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())
        );
    }

    @Override
    public void openHelp() {
        // Despite the method name, this loads imprints into imprintLiveData, with the same
        // progress handling as openFeedback.
        loadDisposables.add(
                repository.getImprints()
                        .doOnSubscribe(disposable -> progressVisibility.set(View.VISIBLE))
                        .doFinally(() -> progressVisibility.set(View.GONE))
                        .subscribe(
                                this::onImprintLoaded,
                                this::onImprintError,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())
        );
    }

    /**
     * postValue hands the value to the main thread, so these callbacks may run on whatever thread
     * the repository emits on.
     */
    public final void onFeedbackError(Throwable error) {
        feedbackLiveData.postValue(Resource.error(error));
    }

    public final void onFeedbackLoaded(HelpAndFeedback[] entries) {
        feedbackLiveData.postValue(Resource.success(entries));
    }

    public final void onImprintError(Throwable error) {
        imprintLiveData.postValue(Resource.error(error));
    }

    /**
     * Copies the array into an ArrayList because imprintLiveData holds a list; order is kept, and
     * an empty array becomes an empty-list success.
     */
    public final void onImprintLoaded(Imprint[] imprints) {
        ArrayList<Imprint> list = new ArrayList<>();
        for(Imprint e : imprints) {
            list.add(e);
        }

        imprintLiveData.postValue(Resource.success(list));
    }

    @Override
    public ObservableField<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    @Override
    public MutableLiveData<Resource<ArrayList<Imprint>>> getImprintsLiveData() {
        return imprintLiveData;
    }
}
