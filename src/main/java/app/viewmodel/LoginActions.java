package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.Login;

import data.Resource;

/**
 * Login screen contract: credentials, auto-login and saving encrypted user data.
 */
public interface LoginActions {
    String getUsername();

    boolean isAutoLogin();

    void login(String username, String password, boolean saveUserData);

    MutableLiveData<Resource<Login>> getLoginLiveData();

    void saveUserData(String encodedUsername, EncryptedUserData encryptedUserData);
}
