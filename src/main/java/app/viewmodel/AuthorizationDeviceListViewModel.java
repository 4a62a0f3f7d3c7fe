/*
 * Loads the user's authorization devices and acts on one chosen device for a device list screen.
 * loadDevices fetches devices filtered by the enrolled flag and publishes them through
 * deviceListResult. While it runs, it toggles the loading and empty indicators. selectDevice
 * stores a device, and activateDevice later passes that device to the backend's
 * deleteAuthorizationDevice call. The outcome is published through authorizationResult. Both
 * requests are held in one CompositeDisposable and share a single loadingVisibility field.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class AuthorizationDeviceListViewModel extends ViewModel implements AuthorizationDeviceViewModel2 {

    public BankingService service;
    public ObservableField<Integer> loadingVisibility = new ObservableField<>(View.GONE);
    public MutableLiveData<Resource<AuthorizationDevice>> authorizationResult = new MutableLiveData<>();
    public MutableLiveData<Resource<List<AuthorizationDevice>>> deviceListResult = new MutableLiveData<>();
    public AuthorizationDevice selectedDevice;
    public Logger logger = LoggerFactory.getLogger(AuthorizationDeviceListViewModel.class);
    public CompositeDisposable disposables = new CompositeDisposable();
    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);

    public AuthorizationDeviceListViewModel(BankingService bankingService) {
        service = bankingService;
    }

    @Override
    public MutableLiveData<Resource<AuthorizationDevice>> getAuthorizationResult() {
        return authorizationResult;
    }

    @Override
    public ObservableField<Integer> getLoadingVisibility() {
        return loadingVisibility;
    }

    @Override
    public void selectDevice(AuthorizationDevice device) {
        selectedDevice = device;
    }

    @Override
    public void activateDevice() {
        // The device is copied to a local before the request starts. The success branch can then
        // still report it after doFinally has reset selectedDevice to null.
        AuthorizationDevice device = selectedDevice;
        // If no device is selected, the call does nothing and posts no result.
        if (device != null) {
            disposables.add(service.deleteAuthorizationDevice(device)
                    .doOnSubscribe(disposable -> {
                        loadingVisibility.set(View.VISIBLE);
                    })
                    .doFinally(() -> {
                        loadingVisibility.set(View.GONE);
                        selectedDevice = null;
                    })
                    .subscribe(authorizationResult -> {
                        // The lambda parameter authorizationResult hides the field, which is why
                        // this. is needed here. The posted value is the selected device, not the
                        // backend response.
                        this.authorizationResult.postValue(Resource.success(device));
                    }, throwable -> {
                        // The parameter of the success lambda is not in scope here, so this name
                        // refers to the field. Errors go to the same LiveData as success.
                        authorizationResult.postValue(Resource.error(throwable));
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public void loadDevices(boolean enrolledDevices) {
        disposables.add(service.fetchAuthorizationDevicesByState(enrolledDevices)
                .doOnSubscribe(disposable -> loadingVisibility.set(View.VISIBLE))
                .doFinally(() -> loadingVisibility.set(View.GONE))
                .subscribe(authorizationDevices -> {
                    // The empty placeholder is updated only on success. After an error it keeps
                    // its previous state.
                    emptyVisibility.set(authorizationDevices.isEmpty() ? View.VISIBLE : View.GONE);
                    deviceListResult.postValue(Resource.success(authorizationDevices));
                }, throwable -> {
                    deviceListResult.postValue(Resource.error(throwable));
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public MutableLiveData<Resource<List<AuthorizationDevice>>> getDeviceListResult() {
        return deviceListResult;
    }

    @Override
    public ObservableField<Integer> getEmptyVisibility() {
        return emptyVisibility;
    }

}
