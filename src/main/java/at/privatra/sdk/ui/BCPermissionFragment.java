/*
 * Turns permission and settings results with request code 1 into calls on the shared
 * PermissionRequester's result listener, so subclasses such as the scanner only register a
 * listener. The requester is the singleton fetched in the constructor. Its resultListener,
 * pendingPermissions, pendingTag, pendingExtra and flags are set before a request, and this class
 * reads them and clears pendingPermissions. Results with other request codes go to the superclass.
 */
package at.privatra.sdk.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.AppSettingsClickListener;
import app.ui.PermissionRequester;
import app.ui.PermissionResultListener;

public class BCPermissionFragment extends BCFragmentBase {

    public PermissionRequester mPermissionManager;

    public BCPermissionFragment() {
        mPermissionManager = PermissionRequester.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final PermissionRequester permissionManager = this.mPermissionManager;
        final FragmentActivity activity = getActivity();

        // handle activity results for permissions (request code 1 is used by the permission manager)
        boolean handled = false;
        // Treats the return from another activity, such as app settings, by checking each pending
        // permission again: any missing one reports notGranted, and below API 23 every permission
        // counts as granted. pendingPermissions is then cleared, and the result is consumed even
        // when no listener is set.
        if (requestCode == 1) {
            if (permissionManager.resultListener != null && permissionManager.pendingPermissions != null) {
                boolean allGranted = true;
                for (String permission : permissionManager.pendingPermissions) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    permissionManager.resultListener.granted();
                } else {
                    permissionManager.resultListener.notGranted();
                }
            }
            permissionManager.pendingPermissions = null;
            handled = true;
        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final PermissionRequester permissionManager = this.mPermissionManager;

        // handle permission result for permissions; only a fully granted request counts as handled
        boolean handled = false;
        // Only the first denial is acted on. If the system would show no rationale, no overlay was
        // detected, the requester marks the permission permanently denied and a tag is pending, a
        // rationale dialog offering to open settings is shown and the listener is not told yet;
        // otherwise the listener gets notGranted. For example, results {GRANTED, DENIED} act on
        // index 1, and denials still reach the superclass.
        if (requestCode == 1) {
            boolean denied = false;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(permissions[index])
                            && !permissionManager.overlayDetected && permissionManager.permanentlyDenied
                            && !TextUtils.isEmpty(permissionManager.pendingTag)) {
                        permissionManager.showRationaleDialog(permissionManager.pendingTag, permissionManager.pendingExtra,
                                getString(R.string.privatra_sdk_ui_permission_dialog_open_settings),
                                new AppSettingsClickListener(permissionManager, permissions, this), this);
                    } else {
                        PermissionResultListener listener = permissionManager.resultListener;
                        if (listener != null) {
                            listener.notGranted();
                        }
                    }
                    break;
                }
            }
            // Empty grant results count as not granted. The request counts as handled only when a
            // listener received the grant; every other result is passed on to the superclass.
            if (!denied) {
                PermissionResultListener listener = permissionManager.resultListener;
                if (listener != null) {
                    if (grantResults.length == 0) {
                        listener.notGranted();
                    } else {
                        listener.granted();
                        handled = true;
                    }
                }
            }
        }

        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
