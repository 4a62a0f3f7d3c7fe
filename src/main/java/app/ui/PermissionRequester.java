/*
 * Runs runtime permission requests for a fragment through one shared, lazily created instance.
 * requestPermissions drops the permissions already held and reports granted at once when none
 * remain. Otherwise it may show a rationale dialog, after which checkOverlaysThenRequest either
 * shows a screen overlay warning or asks the system. Cancel buttons report notGranted, while the
 * system's answer arrives in the fragment under request code 1. Tag, extra, listener and flags
 * live in instance fields, so each new request overwrites those of the previous one.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.privatra.sdk.ui.BCFragmentBase;
import at.privatra.sdk.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    public static PermissionRequester instance;
    public String pendingTag;
    public String pendingExtra;
    /**
     * Written by AppSettingsClickListener before the app details screen opens.
     */
    public String[] pendingPermissions;
    public PermissionResultListener resultListener;
    /**
     * Set by requestPermissions: true when at least one requested permission reports that no
     * rationale should be shown.
     */
    public boolean permanentlyDenied;
    /**
     * True when the last overlay check found other apps' foreground services and showed a warning
     * instead of the system request.
     */
    public boolean overlayDetected;

    public static PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    /**
     * Before the system dialog is shown, any other app's running foreground service counts as a possible
     * screen overlay; if one exists and the fragment is a BCFragmentBase, the request is replaced by a warning.
     */
    public final void checkOverlaysThenRequest(final Fragment fragment, final String[] permissions, String rationaleTitle, String rationaleMsg) {
        Context ctx = fragment.getActivity();
        // "activity" is the ActivityManager service name.
        ActivityManager am = (ActivityManager) ctx.getSystemService("activity");
        final PackageManager pm = ctx.getPackageManager();
        final List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        final List<String> foregroundAppList = new ArrayList<>();
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            // Only foreground services of other packages count; this app's own services are
            // skipped.
            if (runningServiceInfo.foreground && !runningServiceInfo.service.getPackageName().equals(ctx.getPackageName())) {
                ApplicationInfo ai = null;
                try {
                    ai = pm.getApplicationInfo(runningServiceInfo.service.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // The app label is used when the package can be looked up, and the package name
                // otherwise. Duplicates are dropped, so an app with two services is listed once.
                String foreground = (String) (ai != null ? pm.getApplicationLabel(ai) : runningServiceInfo.service.getPackageName());
                if (!foregroundAppList.contains(foreground)) {
                    foregroundAppList.add(foreground);
                }
            }
        }
        // Without a BCFragmentBase no warning is shown, and the system request goes ahead even
        // when overlays were found.
        if (foregroundAppList.size() > 0 && fragment instanceof BCFragmentBase) {
            this.overlayDetected = true;
            // With a rationale title the rationale comes first and its next button leads to the
            // warning; without a title the warning shows directly. Neither path makes a permission
            // request.
            if (!TextUtils.isEmpty(rationaleTitle)) {
                showRationaleDialog(rationaleTitle, rationaleMsg, fragment.getString(R.string.privatra_sdk_ui_permission_dialog_next), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        // Only reached when the fragment is a BCFragmentBase, so the cast is safe.
                        PermissionRequester.this.showOverlayWarning((BCFragmentBase) fragment, foregroundAppList);
                    }
                }, (BCFragmentBase) fragment);
                return;
            } else {
                showOverlayWarning((BCFragmentBase) fragment, foregroundAppList);
                return;
            }
        }
        this.overlayDetected = false;
        fragment.requestPermissions(permissions, 1);
    }

    public final void showOverlayWarning(BCFragmentBase fragment, List<String> foregroundAppList) {
        String appName = fragment.getApplicationName(fragment.getContext());
        // The message format gets the app name twice and then the overlay apps joined by commas,
        // such as "A, B". Open settings goes to OverlaySettingsClickListener, and cancel reports
        // notGranted.
        fragment.showAlert(-1, fragment.getString(R.string.privatra_sdk_ui_permission_request_display_overlays_detected_title), String.format(fragment.getString(R.string.privatra_sdk_ui_permission_request_display_overlays_detected_message), appName, appName, TextUtils.join(", ", foregroundAppList)), fragment.getString(R.string.privatra_sdk_ui_permission_dialog_open_settings), new OverlaySettingsClickListener(fragment), fragment.getString(R.string.privatra_sdk_ui_permission_dialog_cancel), new PermissionDeniedClickListener(this));
    }

    public final void showRationaleDialog(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveClickListener, BCFragmentBase fragment) {
        String string = fragment.getString(R.string.privatra_sdk_ui_permission_dialog_cancel);
        // Only the cancel button is wired here; the positive button runs the caller's listener.
        fragment.showAlert(-1, title, message, positiveButtonText, positiveClickListener, string, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionRequester.this.resultListener != null) {
                    PermissionRequester.this.resultListener.notGranted();
                }
            }
        });
    }

    public final void requestPermissions(final Fragment fragment, String[] permissions, PermissionResultListener listener, String rationaleTitle, String rationaleMsg, String tag, String extra) {
        boolean rationale;
        // Tag and extra are stored before anything else, even when every permission is already
        // held.
        this.pendingTag = tag;
        this.pendingExtra = extra;
        FragmentActivity activity = fragment.getActivity();
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            boolean hasPermission = true;
            // Below API 23 every permission counts as held; 0 is PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, permission) != 0) {
                hasPermission = false;
            }
            if (!hasPermission) {
                deniedPermissionList.add(permission);
            }
        }
        final String[] deniedPermissions = (String[]) deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
        // When nothing is missing, granted is reported at once if a listener exists, and no dialog
        // or request follows.
        if (deniedPermissions.length == 0) {
            if (listener != null) {
                listener.granted();
                return;
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            String[] strArr = permissions;
            int length = strArr.length;
            int i = 0;
            // This scans all requested permissions, not only the missing ones, and stops at the
            // first that shows no rationale. For example, CAMERA with a rationale and LOCATION
            // without one gives true.
            while (true) {
                if (i >= length) {
                    rationale = false;
                    break;
                } else if (!fragment.shouldShowRequestPermissionRationale(strArr[i])) {
                    rationale = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            rationale = false;
        }
        this.permanentlyDenied = rationale;
        // The listener is stored only on this path, so the all-held path above leaves the previous
        // listener in place.
        this.resultListener = listener;
        // With no rationale title, or no BCFragmentBase, the rationale dialog is skipped and the
        // title is passed on to the overlay check.
        if (TextUtils.isEmpty(rationaleTitle) || !(fragment instanceof BCFragmentBase)) {
            checkOverlaysThenRequest(fragment, deniedPermissions, rationaleTitle, rationaleMsg);
        } else if (Build.VERSION.SDK_INT >= 23) {
            String[] strArr2 = permissions;
            boolean hasShouldShowRationale = false;
            int length2 = strArr2.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    break;
                } else if (fragment.shouldShowRequestPermissionRationale(strArr2[i2])) {
                    hasShouldShowRationale = true;
                    break;
                } else {
                    i2++;
                }
            }
            // The next button calls the overlay check with a null title and message, so the
            // rationale is not shown a second time.
            if (hasShouldShowRationale) {
                showRationaleDialog(rationaleTitle, rationaleMsg, fragment.getString(R.string.privatra_sdk_ui_permission_dialog_next), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionRequester.this.checkOverlaysThenRequest(fragment, deniedPermissions, null, null);
                    }
                }, (BCFragmentBase) fragment);
            } else {
                // Here the title goes to the overlay check, which shows it only when overlays are
                // found.
                checkOverlaysThenRequest(fragment, deniedPermissions, rationaleTitle, rationaleMsg);
            }
        } else {
            checkOverlaysThenRequest(fragment, deniedPermissions, rationaleTitle, rationaleMsg);
        }
    }
}
