/*
 * Contract for a screen that receives an authorization device list from outside and publishes it
 * through LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import app.resource.Resource;

public interface DeviceListActions  {
    void postDevices(List<AuthorizationDevice> devices);
    MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesLiveData();
}
