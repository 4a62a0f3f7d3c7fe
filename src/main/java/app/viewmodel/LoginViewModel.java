/*
 * Drives a login screen: it signs in with a username and password or with a PIN plus stored
 * encrypted user data, and posts each outcome as a Resource on loginResult. Before every sign-in
 * it runs a set of device integrity checks, mostly through RootBeer and shell commands, and sends
 * the names of the checks that matched to the banking service with the login request. With
 * saveUsername off, a successful sign-in clears the saved banking number and saves an empty
 * EncryptedUserData.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.Login;

import com.scottyab.rootbeer.Const;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.repository.BankingService;

import app.util.StringHelper;

import app.userdata.UserDataStore;

import app.credentials.CredentialStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;

/**
 * ViewModel for login screen.
 */
public class LoginViewModel extends ViewModel implements LoginActions {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoginViewModel.class);

    public BankingService bankingSession;
    public CredentialStore credentialStore;
    public UserDataStore userDataStore;
    public RootBeer rootDetector;

    public MutableLiveData<Resource<Login>> loginResult = new MutableLiveData<>();

    public String lastUsername;

    public CompositeDisposable disposables = new CompositeDisposable();

    public LoginViewModel(BankingService bankingSession, CredentialStore credentialStore, UserDataStore userDataStore, RootBeer rootDetector) {
        this.bankingSession = bankingSession;
        this.userDataStore = userDataStore;
        this.credentialStore = credentialStore;
        this.rootDetector = rootDetector;
    }

    /**
     * Reports the device as rooted when any of the integrity checks matched.
     */
    @Override
    public boolean isRooted() {
        // Nothing is cached: each call runs every check again, including the external shell
        // commands.
        return !this.collectRootIndicators().isEmpty();
    }

    /**
     * Runs the device integrity checks and returns the names of those that matched.
     */
    public final List<String> collectRootIndicators() {
        // Each matched check adds its name once, in the fixed order of the checks below; an empty
        // list means none matched.
        List<String> componentList = new ArrayList<>();
        if (this.rootDetector.detectRootManagementApps()) {
            componentList.add("checkRootManagement");
        }

        if (this.rootDetector.detectPotentiallyDangerousApps()) {
            componentList.add("checkPotentiallyDangerousApps");
        }

        boolean rootCloakingFound;
        // Cloaking is reported when RootBeer finds a cloaking app; when it finds none, the native
        // library is probed as well.
        if (!this.rootDetector.detectRootCloakingApps(new String[0])) {
            RootBeerNative rootBeerNative = new RootBeerNative();
            if (rootBeerNative.wasNativeLibraryLoaded()) {
                // A native library that is loaded but cannot be called counts as cloaking.
                boolean nativeCallable = false;
                try {
                    // A native call throws UnsatisfiedLinkError when the library cannot be linked,
                    // so reaching the next line proves the call worked.
                    rootBeerNative.setLogDebugMessages(QLog.LOGGING_LEVEL == QLog.ALL);
                    nativeCallable = true;
                } catch (UnsatisfiedLinkError ignored) {
                }
                rootCloakingFound = !nativeCallable;
            } else {
                // When the native library never loaded there is nothing to probe, so this check
                // reports no cloaking.
                rootCloakingFound = false;
            }
        } else {
            rootCloakingFound = true;
        }
        if (rootCloakingFound) {
            componentList.add("checkRootCloakingApps");
        }

        String buildTags = Build.TAGS;
        // A null Build.TAGS is treated as no match.
        if (buildTags != null && buildTags.contains("test-keys")) {
            componentList.add("checkTestKeys");
        }

        HashMap<String, String> dangerousProps = new HashMap<>();
        // Each key maps to the value that marks it as dangerous; a line matches when it contains
        // both the key and that value in square brackets.
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");
        String[] propLines;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
            if (inputStream != null) {
                // The "\\A" delimiter makes Scanner return the whole output as one token, which is
                // then split into lines; empty output throws NoSuchElementException and ends up as
                // null, so the check reports nothing.
                propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            } else {
                propLines = null;
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
            propLines = null;
        }
        boolean dangerousPropsFound = false;
        if (propLines != null) {
            for (String line : propLines) {
                for (String key : dangerousProps.keySet()) {
                    // For example, the getprop line "[ro.debuggable]: [1]" contains the key and
                    // "[1]", so it is flagged; "[ro.debuggable]: [0]" is not.
                    if (line.contains(key)) {
                        String badValue = StringHelper.concat("[", dangerousProps.get(key), "]");
                        if (line.contains(badValue)) {
                            String message = key + " = " + badValue + " detected!";
                            QLog.v(message);
                            dangerousPropsFound = true;
                        }
                    }
                }
            }
        }
        if (dangerousPropsFound) {
            componentList.add("checkForDangerousProps");
        }

        if (this.rootDetector.checkForBinary(Const.BINARY_BUSYBOX)) {
            componentList.add("checkForBusyBoxBinary");
        }

        if (this.rootDetector.checkForBinary(Const.BINARY_SU)) {
            componentList.add("checkForSuBinary");
        }

        Process process = null;
        boolean suExists;
        try {
            // Only the first line of output is read: any line means which found an su binary, and
            // any failure, including a missing which command, counts as not found.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            InputStream inputStream = process.getInputStream();
            suExists = new BufferedReader(new InputStreamReader(inputStream)).readLine() != null;
        } catch (Throwable t) {
            suExists = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (suExists) {
            componentList.add("checkSuExists");
        }

        String[] mountLines;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
            if (inputStream != null) {
                mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            } else {
                mountLines = null;
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
            mountLines = null;
        }
        boolean rwSystemFound = false;
        if (mountLines != null) {
            for (String line : mountLines) {
                // Mount lines are split on single spaces; field 1 is the mount point and field 3
                // the option list. For "/dev/block/dm-0 /system ext4 rw,seclabel 0 0" the point is
                // "/system" and the options include "rw", so if "/system" is in
                // Const.pathsThatShouldNotBeWritable the check matches.
                String[] mountParts = line.split(" ");
                if (mountParts.length < 4) {
                    // Lines with fewer than four fields are logged and skipped rather than failing
                    // the whole check.
                    QLog.e("Error formatting mount line: " + line);
                } else {
                    String mountPoint = mountParts[1];
                    String mountOptions = mountParts[3];
                    for (String path : Const.pathsThatShouldNotBeWritable) {
                        if (mountPoint.equalsIgnoreCase(path)) {
                            String[] options = mountOptions.split(",");
                            for (String option : options) {
                                if (option.equalsIgnoreCase("rw")) {
                                    String message = path + " path is mounted with rw permissions! " + line;
                                    QLog.v(message);
                                    rwSystemFound = true;
                                    // The break leaves only the option loop; other listed paths
                                    // and lines are still checked.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (rwSystemFound) {
            componentList.add("checkForRWSystem");
        }
        return componentList;
    }

    @Override
    public MutableLiveData<Resource<Login>> getLoginResult() {
        return this.loginResult;
    }

    @Override
    public void login(String usernameTextView, String passwordTextView, boolean saveUsername) {
        // The integrity checks run again here, and their matched names go with the request. The
        // username and password travel as the first two arguments, with null encrypted data and 0
        // in the next two places.
        this.disposables.add(this.bankingSession.login(usernameTextView, passwordTextView, null, 0, this.collectRootIndicators()).subscribe(login -> {
            if (saveUsername) {
                this.credentialStore.setBankingNumber(usernameTextView);
                this.lastUsername = passwordTextView;
            } else {
                this.credentialStore.setBankingNumber(null);
                this.userDataStore.save(new EncryptedUserData());
            }
            // Success and failure both reach the view through loginResult, as Resource.success or
            // Resource.error.
            this.loginResult.postValue(Resource.success(login));
        }, throwable -> this.loginResult.postValue(Resource.error(throwable)), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public String getPendingSecret() {
        return this.lastUsername;
    }

    @Override
    public void loginWithBiometrics(String pin, EncryptedUserData encryptedUserData) {
        // The PIN takes the username's place, the password is null and the stored encrypted data
        // fills the third argument; the device checks run again for this request.
        this.disposables.add(this.bankingSession.login(pin, null, encryptedUserData.getEncryptedData(), 0, this.collectRootIndicators())
                .subscribe(login -> this.loginResult.postValue(Resource.success(login)), throwable -> this.loginResult.postValue(Resource.error(throwable)), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
