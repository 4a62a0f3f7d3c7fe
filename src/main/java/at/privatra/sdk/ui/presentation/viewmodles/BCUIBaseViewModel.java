package at.privatra.sdk.ui.presentation.viewmodles;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A base class for view models in the SDK UI.
 * Disposes all subscriptions when the model is cleared.
 *
 */
public abstract class BCUIBaseViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        // Disposed before super so no subscription outlives the cleared model.
        this.disposables.dispose();
        super.onCleared();
    }
}
