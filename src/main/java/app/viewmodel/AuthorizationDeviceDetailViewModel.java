/*
 * Backs a detail screen for one authorization device. showDevice copies a device into the bound
 * fields, and saveName, lockDevice, loadDevices and refreshDevices send repository requests whose
 * outcomes are posted as Resource values to live data. Most requests set busy when subscribed and
 * clear it when they end, and they recompute unlockable both times. The device field must
 * therefore be set by showDevice before any of them runs. Each subscription goes into one
 * CompositeDisposable, and refreshDevices hands its fetched list to activateDevice instead of
 * posting it.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceState;

import java.text.SimpleDateFormat;
import java.util.List;

import app.repository.BankingService;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

import org.apache.commons.lang3.StringUtils;

public class AuthorizationDeviceDetailViewModel extends ViewModel implements AuthorizationDeviceDetailContract {

    public static final Logger logger = LoggerFactory.getLogger(AuthorizationDeviceDetailViewModel.class);

    public BankingService repository;

    public Context context;

    public AuthorizationDevice device;

    /**
     * Collects the subscription of every request started by this view model.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> lastChangedText = new ObservableField<>();
    /**
     * Starts as false so that updateUnlockable can unbox it before any request has run.
     */
    public ObservableField<Boolean> busy = new ObservableField<>(false);
    public ObservableField<Boolean> nameError = new ObservableField<>(false);

    public MutableLiveData<Resource<AuthorizationDevice>> deviceResult = new MutableLiveData<>();
    public MutableLiveData<Resource<AuthorizationDevice>> lockResult = new MutableLiveData<>();
    /**
     * Receives the outcomes of saves; getErrorResult returns this same object, so both successful
     * and failed saves arrive there.
     */
    public MutableLiveData<Resource<AuthorizationDevice>> updateResult = new MutableLiveData<>();
    /**
     * Set by showDevice to whether the shown device is LOCKED.
     */
    public ObservableField<Boolean> lockedFlag = new ObservableField<>();
    public MutableLiveData<Resource<List<AuthorizationDevice>>> devicesResult = new MutableLiveData<>();
    /**
     * True only while the device state is UNLOCKED and no request is busy; updateUnlockable keeps
     * it current.
     */
    public ObservableField<Boolean> unlockable = new ObservableField<>(false);
    public ObservableField<String> errorMessage = new ObservableField<>();

    public AuthorizationDeviceDetailViewModel(BankingService repository, Context context) {
        super();

        this.repository = repository;
        this.context = context;
    }

    @Override
    public ObservableField<String> getName() {
        return nameText;
    }

    @Override
    public void saveName(View view) {
        // StringUtils.length counts null as 0, so a null or empty name fails this check, while a
        // name of only spaces passes because it is not trimmed.
        boolean valid = StringUtils.length(nameText.get()) > 0;

        if (valid) {
            nameError.set(false);
            // The new name is written into the shared device object before the request is sent, so
            // the local copy holds it whatever the server answers.
            device.setName(nameText.get());

            Observable<AuthorizationDevice> updateRequest = repository
                .updateAuthorizationDevice(device)
                .doOnSubscribe(disposable -> {
                    busy.set(true);
                    updateUnlockable();
                })
                .doFinally(() -> {
                    busy.set(false);
                    updateUnlockable();
                });

            // On success, onDeviceUpdated re-runs showDevice with the returned device and then
            // posts it; failures go to postError.
            disposables.add(updateRequest.subscribe
                (this::onDeviceUpdated, this::postError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        } else {
            // With an empty name no request is sent, and only the flag and message are set.
            nameError.set(true);
            errorMessage.set(context.getString(R.string.authorizationdevice_error_empty_name));
        }
    }

    @Override
    public void loadDevices() {
        // Fetches devices with false as the state argument and posts either the list or the error
        // to devicesResult.
        disposables.add(repository
            .fetchAuthorizationDevicesByState(false)
            .doOnSubscribe(disposable -> {
                busy.set(true);
                updateUnlockable();
            })
            .doOnTerminate(() -> {
                busy.set(false);
                updateUnlockable();
            })
            .subscribe (
                (devices) -> devicesResult.postValue(Resource.success(devices)),
                (error) -> devicesResult.postValue(Resource.error(error)),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ));
    }

    @Override
    public void showDevice(AuthorizationDevice device) {
        // Stores the device that every other method reads; the save, lock and delete paths rely on
        // it being set first.
        this.device = device;

        nameText.set(device.getName());
        lockedFlag.set(AuthorizationDeviceState.LOCKED.equals(device.getState()));
        // Must follow the assignment above, because updateUnlockable reads the stored device.
        updateUnlockable();

        // Without arguments SimpleDateFormat uses the default pattern and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        // When there is no last-changed date, the earlier text is left in place and not cleared.
        if (device.getLastChangedAt() != null) {
            lastChangedText.set(context.getString(R.string.authorizationdevice_detail_last_changed,
                dateFormat.format(device.getLastChangedAt())));
        }
    }

    @Override
    public ObservableField<String> getLastChangedText() { return lastChangedText; }

    @Override
    public ObservableField<Boolean> getNameError() { return nameError; }

    /**
     * Deletes the stored device only when the list has more than one entry: with two fetched
     * devices the delete is sent, while with one, zero or a null list nothing happens. The outcome
     * goes to deviceResult, which holds the stored device on success.
     */
    public void activateDevice(List authorizationDevices) throws Exception {
        if(authorizationDevices != null) {
            if(authorizationDevices.size() > 1){
                disposables.add(repository
                    .deleteAuthorizationDevice(device)
                    .doOnSubscribe(disposable -> {
                        busy.set(true);
                        updateUnlockable();
                    })
                    .doFinally(() -> {
                        busy.set(false);
                        updateUnlockable();
                    })
                    .subscribe (
                        (result) -> deviceResult.postValue(Resource.success(device)),
                        (error) -> deviceResult.postValue(Resource.error(error)),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    ));
            }
        }
    }

    @Override
    public void lockDevice(View view) {
        // The state becomes LOCKED locally before the request and is reset when it fails.
        AuthorizationDeviceState previousState = device.getState();
        device.setState(AuthorizationDeviceState.LOCKED);
        // The device sent already carries LOCKED, and busy and unlockable are handled the same way
        // as in saveName.
        disposables.add(repository
            .activateAuthorizationDevice(device)
            .doOnSubscribe(disposable -> {
                busy.set(true);
                updateUnlockable();
            })
            .doFinally(() -> {
                busy.set(false);
                updateUnlockable();
            })
            .subscribe (
                (result) -> lockResult.postValue(Resource.success(device)),
                (error) -> {
                    device.setState(previousState);
                    lockResult.postValue(Resource.error(error));
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ));
    }

    @Override
    public MutableLiveData<Resource<AuthorizationDevice>> getDeviceResult() { return deviceResult; }

    @Override
    public ObservableField<Boolean> getUnlockable() { return unlockable; }

    @Override
    public MutableLiveData<Resource<AuthorizationDevice>> getLockResult() { return lockResult; }

    /**
     * Shared error path for saves; it posts to updateResult.
     */
    public final void postError(Throwable error) {
        updateResult.postValue(Resource.error(error));
    }

    /**
     * showDevice replaces the stored device with the server's copy and refreshes every bound field
     * before the device is posted.
     */
    public final void onDeviceUpdated(AuthorizationDevice device) {
        showDevice(device);
        updateResult.postValue(Resource.success(device));
    }

    public final void updateUnlockable() {
        // Requires device to be non-null. Example: an UNLOCKED device while busy is true gives
        // false, and once busy returns to false it gives true.
        unlockable.set(AuthorizationDeviceState.UNLOCKED.equals(device.getState()) && !busy.get());
    }

    @Override
    public String getStateText() {
        // Any state other than LOCKED, including null, is shown as unlocked.
        if (AuthorizationDeviceState.LOCKED.equals(device.getState())) {
            return context.getString(R.string.authorizationdevice_detail_state_locked);
        } else {
            return context.getString(R.string.authorizationdevice_detail_state_unlocked);
        }
    }

    @Override
    public MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesResult() { return devicesResult; }

    @Override
    public ObservableField<Boolean> getBusy() { return busy; }

    @Override
    public void refreshDevices(View view) {
        // Unlike loadDevices, this fetch leaves busy untouched and passes the list to
        // activateDevice instead of posting it.
        disposables.add(repository
            .fetchAuthorizationDevicesByState(false)
            .subscribe(
                (authdevices) -> activateDevice(authdevices),
                (error) -> {/* errors are ignored */
                },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer())
        );
    }

    @Override
    public MutableLiveData<Resource<AuthorizationDevice>> getErrorResult() { return updateResult; }

    @Override
    public ObservableField<String> getErrorMessage() {
        return errorMessage;
    }
}
