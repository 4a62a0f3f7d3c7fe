/*
 * Contract for a login screen: password login or biometric login with stored encrypted user data,
 * a root check, a pending secret and LiveData carrying the login result.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.Login;

import app.resource.Resource;

public interface LoginActions {
    String getPendingSecret();

    boolean isRooted();

    void login(String username, String password, boolean saveUserData);

    MutableLiveData<Resource<Login>> getLoginResult();

    void loginWithBiometrics(String username, EncryptedUserData encryptedUserData);
}
