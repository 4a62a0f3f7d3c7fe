/*
 * Binding contract for adding an authorization device: the user enters a name and saves, and the
 * screen then shows either a QR code with an activation code or an address view, along with
 * save-button state and errors.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;

import app.resource.Resource;

public interface AuthorizationDeviceView extends TransactionAuthorizationContract {
  ObservableField<String> getActivationCodeText();

  ObservableField<Integer> getActivationVisibility();

  ObservableField<Integer> getAddressVisibility();

  ObservableField<String> getName();

  ObservableField<String> getNameError();

  ObservableField<Boolean> getNameLoading();

  ObservableField<Boolean> getSaveEnabled();

  MutableLiveData<Resource<AuthorizationDeviceActivationCode>> getResultState();

  ObservableField<Integer> getQrVisibility();

  void onSaveClicked(View view);
}
