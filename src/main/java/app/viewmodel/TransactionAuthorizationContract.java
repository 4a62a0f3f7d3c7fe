/*
 * Contract for authorizing a transaction on a chosen device. Results, errors, available devices
 * and websocket transaction events are each published as Resource-wrapped LiveData. The methods
 * start a transaction from a challenge and type, connect the websocket, confirm, and choose a
 * device.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;

import java.util.List;

import app.resource.Resource;

public interface TransactionAuthorizationContract {

    /**
     * Index form of the device choice, alongside getSelectedDevice and selectDevice.
     */
    ObservableField<Integer> getSelectedDeviceIndex();
    MutableLiveData<Resource<String>> getErrorLiveData();
    MutableLiveData<Resource<AbstractTransactionResult>> getTransactionResultLiveData();
    MutableLiveData<Resource<List<AuthorizationDevice>>> getDevicesLiveData();
    MutableLiveData<Resource<WebSocketTransactionResponseEvent>> getWebsocketEventLiveData();

    boolean isAuthorizationRequired();
    void connectWebsocket();
    void confirmTransaction();
    void startTransaction(String challenge, TransactionType type);
    List<AuthorizationDevice> getDevices();
    AuthorizationDevice getSelectedDevice();
    void selectDevice(AuthorizationDevice device);

}
