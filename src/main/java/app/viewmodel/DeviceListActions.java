package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import data.Resource;

public interface DeviceListActions  {
    void postDevices(List<AuthorizationDevice> devices);
    MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesLiveData();
}
