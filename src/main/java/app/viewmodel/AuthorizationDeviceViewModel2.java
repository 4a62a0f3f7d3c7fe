/*
 * Contract for a screen that lists authorization devices. It exposes loading and empty indicators,
 * plus result LiveData for the device list and for one device action that works on the device
 * chosen with selectDevice.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import app.resource.Resource;

public interface AuthorizationDeviceViewModel2 {

    MutableLiveData<Resource<AuthorizationDevice>> getAuthorizationResult();

    ObservableField<Integer> getLoadingVisibility();

    void selectDevice(AuthorizationDevice device);

    void activateDevice();

    void loadDevices(boolean enroled);

    MutableLiveData<Resource<List<AuthorizationDevice>>> getDeviceListResult();

    ObservableField<Integer> getEmptyVisibility();

}
