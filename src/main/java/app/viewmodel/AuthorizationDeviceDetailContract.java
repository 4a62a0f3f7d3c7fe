/*
 * Declares what a detail screen for one authorization device binds to: observable fields for the
 * busy, name, name-error, unlockable and last-changed values, live data that carries Resource
 * results for a single device, a lock and a device list, and a computed state text. The actions
 * are loading devices, locking, refreshing, saving the name and showing a given device; the lock,
 * refresh and save actions take a View argument.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import app.resource.Resource;

public interface AuthorizationDeviceDetailContract {
    ObservableField<Boolean> getBusy();

    MutableLiveData<Resource<AuthorizationDevice>> getDeviceResult();

    ObservableField<String> getErrorMessage();

    MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesResult();

    ObservableField<String> getLastChangedText();

    MutableLiveData<Resource<AuthorizationDevice>> getLockResult();

    ObservableField<String> getName();

    ObservableField<Boolean> getNameError();

    String getStateText();

    MutableLiveData<Resource<AuthorizationDevice>> getErrorResult();

    ObservableField<Boolean> getUnlockable();

    void loadDevices();

    void lockDevice(View view);

    void refreshDevices(View view);

    void saveName(View view);

    void showDevice(AuthorizationDevice authorizationDevice);
}
