/*
 * Holds a device list handed in through postDevices and republishes it as a success Resource, with
 * no loading of its own.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import app.repository.BankingService;

import org.slf4j.LoggerFactory;

import app.resource.Resource;

public class DeviceListViewModel extends ViewModel implements DeviceListActions {
    public MutableLiveData<Resource<List<AuthorizationDevice>>> devicesLiveData = new MutableLiveData<>();

    static {
        LoggerFactory.getLogger(DeviceListViewModel.class);
    }

    public DeviceListViewModel(BankingService repository) {
    }

    @Override
    public void postDevices(List<AuthorizationDevice> devices) {
        // A null list is dropped rather than posted, so observers keep the last value; an empty
        // list is still posted.
        if (devices != null) {
            devicesLiveData.postValue(Resource.success(devices));
        }
    }

    @Override
    public MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesLiveData() {
        return devicesLiveData;
    }
}
