/*
 * Runs Android runtime permission requests for a fragment and reports the outcome through a
 * BCUIPermissionResultHandler. startPermissionRequest drops permissions that are already granted
 * and may show an explanation dialog. checkOverlayAndRequest then either warns about other apps
 * that run foreground services or asks the system for the permissions. The system's answer arrives
 * in onRequestPermissionsResult, and a return from the app settings screen arrives in
 * onActivityResult; both turn it into granted() or notGranted(). Between the request and those
 * callbacks the instance keeps the handler, the denied-permanently texts and two flags in fields,
 * so a new request overwrites the previous request's state.
 */
package at.privatra.sdk.ui.presentation.viewservices

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import at.privatra.sdk.ui.BCFragmentBase
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionRequestHandler
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler
import ui.permission.NotGrantedListener
import ui.permission.OpenAppSettingsListener

class BCUIPermissionService : BCUIPermissionRequestHandler {

    /**
     * Set only when the user is sent to the app settings screen. onActivityResult rechecks these
     * permissions and then clears the field.
     */
    private var requestedPermissions: Array<out String>? = null
    /**
     * Handler of the current request. It is replaced on each request that has missing permissions,
     * and it is read by the result callbacks and by the cancel button of explanation dialogs.
     */
    @JvmField
    var resultHandler: BCUIPermissionResultHandler? = null

    /**
     * Hold the denied-permanently texts of the latest request, not the first explanation texts.
     * onRequestPermissionsResult shows them when a denial should lead to the settings screen.
     */
    private var explanationTitle: String? = null
    private var explanationMessage: String? = null

    /**
     * True when the last request stopped at the overlay warning instead of the system dialog. It
     * keeps onRequestPermissionsResult from also offering the settings dialog.
     */
    private var displayOverlaysDetected = false
    /**
     * Computed before the system dialog appears. It is true on API 23+ when any requested
     * permission, granted or not, reports that no rationale should be shown.
     */
    private var deniedPermanently = false

    // region permission requests
    fun requestPermission(
        fragment: Fragment,
        permission: String,
        permissionResultHandler: BCUIPermissionResultHandler
    ) {
        // A single permission with no texts, so neither an explanation nor a settings dialog will
        // appear.
        startPermissionRequest(fragment, arrayOf(permission), permissionResultHandler, null, null, null, null)
    }

    fun requestPermission(
        fragment: Fragment,
        permission: String,
        permissionResultHandler: BCUIPermissionResultHandler,
        permissionExplanationTitle: String,
        permissionExplanationMessage: String,
        deniedPermanentlyExplanationTitle: String,
        deniedPermanentlyExplanationMessage: String
    ) {
        startPermissionRequest(
            fragment,
            arrayOf(permission),
            permissionResultHandler,
            permissionExplanationTitle,
            permissionExplanationMessage,
            deniedPermanentlyExplanationTitle,
            deniedPermanentlyExplanationMessage
        )
    }

    fun requestPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        permissionResultHandler: BCUIPermissionResultHandler
    ) {
        startPermissionRequest(fragment, permissions, permissionResultHandler, null, null, null, null)
    }

    fun requestPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        permissionResultHandler: BCUIPermissionResultHandler,
        permissionExplanationTitle: String,
        permissionExplanationMessage: String,
        deniedPermanentlyExplanationTitle: String,
        deniedPermanentlyExplanationMessage: String
    ) {
        startPermissionRequest(
            fragment,
            permissions,
            permissionResultHandler,
            permissionExplanationTitle,
            permissionExplanationMessage,
            deniedPermanentlyExplanationTitle,
            deniedPermanentlyExplanationMessage
        )
    }

    /**
     * All four overloads delegate here, and any of the explanation texts may be null.
     */
    fun startPermissionRequest(
        fragment: Fragment,
        permissions: Array<String>,
        permissionResultHandler: BCUIPermissionResultHandler,
        permissionExplanationTitle: String?,
        permissionExplanationMessage: String?,
        deniedPermanentlyExplanationTitle: String?,
        deniedPermanentlyExplanationMessage: String?
    ) {
        // Stored for the later result callback, while the first explanation texts travel on as
        // arguments.
        explanationTitle = deniedPermanentlyExplanationTitle
        explanationMessage = deniedPermanentlyExplanationMessage

        // The activity is the context for the granted check. For example, asking for camera and
        // location with camera already granted leaves only location missing. Below API 23 nothing
        // is ever missing.
        val activity = fragment.activity
        // filter permissions that are already granted
        val missingPermissions = permissions.filterNot {
            isPermissionGranted(activity, it)
        }.toTypedArray()

        // With nothing to ask for, the handler is told at once, and no field other than the two
        // stored texts changes.
        if (missingPermissions.isEmpty()) {
            permissionResultHandler.granted()
        } else {
            // Evaluated over all requested permissions, not only the missing ones.
            deniedPermanently =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        permissions.any { !fragment.shouldShowRequestPermissionRationale(it) }

            resultHandler = permissionResultHandler

            // Also needs a non-empty first explanation title. When the system suggests no
            // rationale for any permission, this request goes straight to the overlay check.
            val shouldExplain =
                !permissionExplanationTitle.isNullOrEmpty() &&
                        // explanation works only with BCFragmentBase
                        fragment is BCFragmentBase &&
                        // if no permission should show rationale, there is nothing to explain
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

            if (shouldExplain) {
                val nextTitle = fragment.getString(R.string.privatra_sdk_ui_permission_dialog_next)

                showExplanationDialog(
                    permissionExplanationTitle, permissionExplanationMessage, nextTitle,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The titles are passed as null so the explanation the user has just
                            // seen is not shown again before the overlay warning.
                            checkOverlayAndRequest(
                                fragment, missingPermissions, null, null
                            )
                        }
                    }, fragment as BCFragmentBase
                )
            } else {
                // The explanation texts go along here, so if overlays are found, the explanation
                // is shown before the overlay warning.
                checkOverlayAndRequest(
                    fragment, missingPermissions, permissionExplanationTitle, permissionExplanationMessage
                )
            }
        }
    }

    // endregion

    // region permission criteria checks
    private fun isPermissionGranted(context: Context?, permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so every permission counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // Throws when the context is null, for example the activity of a fragment that is not
        // attached.
        val permissionState = ContextCompat.checkSelfPermission(context!!, permission)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }
    // endregion

    // region request overlays
    private fun checkOverlayAndRequest(
        fragment: Fragment, missingPermissions: Array<String>,
        permissionExplanationTitle: String?, permissionExplanationMessage: String?
    ) {
        // check for other apps running foreground services
        val ctx = fragment.activity
        // Throws if the fragment has no activity.
        val activityManager = ctx!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageManager = ctx.packageManager
        // Any other app running a foreground service is listed as a possible overlay that could block
        // the system permission dialog.
        val services = activityManager.getRunningServices(Integer.MAX_VALUE)
        val labels = ArrayList<String>()
        // getRunningServices was asked for up to Integer.MAX_VALUE entries. Only foreground
        // services of other packages count.
        for (service in services) {
            if (service.foreground && service.service.packageName != ctx.packageName) {
                var appInfo: ApplicationInfo? = null

                try {
                    appInfo = packageManager.getApplicationInfo(service.service.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // appInfo stays null
                }

                // Falls back to the package name when the package cannot be looked up.
                val label = (if (appInfo != null) {
                    packageManager.getApplicationLabel(appInfo)
                } else {
                    service.service.packageName
                }) as String

                // An app with several foreground services is listed only once.
                if (!labels.contains(label)) {
                    labels.add(label)
                }
            }
        }

        // The warning needs a BCFragmentBase to show its dialog. Otherwise the system request goes
        // ahead even when overlays were found.
        if (labels.isNotEmpty() && fragment is BCFragmentBase) {
            // Marks this request so that a later denial does not also open the settings dialog.
            displayOverlaysDetected = true

            // we have other apps that may draw over this app
            // show linked dialog
            if (!permissionExplanationTitle.isNullOrEmpty()) {
                val nextTitle = fragment.getString(R.string.privatra_sdk_ui_permission_dialog_next)

                showExplanationDialog(
                    permissionExplanationTitle, permissionExplanationMessage, nextTitle,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Only reached when the fragment is a BCFragmentBase, so the cast is safe.
                            showDisplayOverlayDialog(fragment as BCFragmentBase, labels)
                        }
                    }, fragment as BCFragmentBase
                )
            } else {
                showDisplayOverlayDialog(fragment as BCFragmentBase, labels)
            }
        } else {
            displayOverlaysDetected = false

            // Both result callbacks match on request code 1.
            fragment.requestPermissions(missingPermissions, PERMISSION_REQUEST)
        }
    }

    private fun showDisplayOverlayDialog(bcFragmentBase: BCFragmentBase, labels: ArrayList<String>) {
        val applicationName = bcFragmentBase.getApplicationName(bcFragmentBase.context)

        val title = bcFragmentBase.getString(R.string.privatra_sdk_ui_permission_request_display_overlays_detected_title)
        val template = bcFragmentBase.getString(R.string.privatra_sdk_ui_permission_request_display_overlays_detected_message)
        // The template receives the application name twice, followed by the comma-joined labels;
        // for example, labels A and B become "A, B".
        val message = String.format(template, applicationName, applicationName, TextUtils.join(", ", labels))

        val settingsTitle = bcFragmentBase.getString(R.string.privatra_sdk_ui_permission_dialog_open_settings)
        val cancelTitle = bcFragmentBase.getString(R.string.privatra_sdk_ui_permission_dialog_cancel)

        // Passes an icon id of -1. The settings button uses OpenAppSettingsListener, and the
        // cancel button uses a NotGrantedListener bound to this service.
        bcFragmentBase.showAlert(
            -1, title, message, settingsTitle, OpenAppSettingsListener(bcFragmentBase),
            cancelTitle, NotGrantedListener(this)
        )
    }
    // endregion

    // region dialog
    private fun showExplanationDialog(
        title: String?, message: String?, positiveButtonTitle: String,
        listener: DialogInterface.OnClickListener, bcFragmentBase: BCFragmentBase
    ) {
        val cancelTitle = bcFragmentBase.getString(R.string.privatra_sdk_ui_permission_dialog_cancel)
        // Cancelling any explanation dialog reports notGranted to the current handler, if one is
        // set.
        val cancelListener = DialogInterface.OnClickListener { _, _ -> resultHandler?.notGranted() }

        bcFragmentBase.showAlert(
            -1, title, message, positiveButtonTitle, listener, cancelTitle, cancelListener
        )
    }
    // endregion

    // region permission handling
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Also matches the return from the settings screen, which is launched with request code 1
        // in onRequestPermissionsResult.
        if (requestCode == PERMISSION_REQUEST) {
            val handler = resultHandler
            val permissions = requestedPermissions

            if (handler != null && permissions != null) {
                // Reports granted only if every stored permission is now granted; a single missing
                // one reports notGranted.
                if (permissions.all { isPermissionGranted(context, it) }) {
                    handler.granted()
                } else {
                    handler.notGranted()
                }
            }

            // Cleared so that a later result with the same code does not report again. The method
            // returns true because the code matched, even if no handler was called.
            requestedPermissions = null

            return true
        }

        return false
    }

    override fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (requestCode == PERMISSION_REQUEST) {

            // grantResults and permissions are read by the same index, so both arrays must have
            // the same length.
            for (idx in grantResults.indices) {
                val result = grantResults[idx]
                val permission = permissions[idx]

                // The first denied permission decides the outcome, later entries are not examined,
                // and the method returns false.
                if (result == PackageManager.PERMISSION_DENIED) {
                    // permission was not granted, check if we should display
                    // explanation and send the user to the app settings
                    val shouldShowRequestPermissionRationale =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                !fragment.shouldShowRequestPermissionRationale(permission)

                    // shouldShowRequestPermissionRationale is true on API 23+ when the system now
                    // suggests no rationale. The settings dialog appears only if all four
                    // conditions hold, so a request that showed the overlay warning, or one
                    // without denied-permanently texts, reports notGranted instead.
                    if (shouldShowRequestPermissionRationale &&
                        !displayOverlaysDetected &&
                        deniedPermanently &&
                        !explanationTitle.isNullOrEmpty()
                    ) {

                        val title = explanationTitle
                        val message = explanationMessage
                        val positiveButtonText =
                            fragment.getString(R.string.privatra_sdk_ui_permission_dialog_open_settings)

                        showExplanationDialog(
                            title, message, positiveButtonText,
                            object : DialogInterface.OnClickListener {
                                // On click the permissions are kept so that onActivityResult can
                                // recheck them after the user returns from this app's details
                                // screen.
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // temporarily store the permissions
                                    requestedPermissions = permissions
                                    // open the app settings
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri = Uri.fromParts(
                                        "package",
                                        fragment.activity!!.packageName, null
                                    )
                                    intent.data = uri

                                    // Request code 1 equals PERMISSION_REQUEST, so the return
                                    // lands in the matching branch of onActivityResult.
                                    fragment.startActivityForResult(intent, 1)
                                }
                            }, fragment as BCFragmentBase
                        )
                    } else {
                        if (resultHandler != null) {
                            resultHandler?.notGranted()
                        }
                    }

                    // nothing more to do here
                    return false
                }
            }

            // Reached only if nothing was denied; an empty grantResults, for example a cancelled
            // request, is reported as not granted.
            val handler = resultHandler

            if (handler != null) {
                if (grantResults.isEmpty()) {
                    handler.notGranted()
                    return false
                }
                // This is the only path that returns true, and it does so after granted() has been
                // reported.
                handler.granted()
                return true
            }
        }

        return false
    }

    // endregion

    companion object {
        /**
         * Used by requestPermissions and compared by both callbacks. The settings launch uses the
         * same value as the literal 1.
         */
        private const val PERMISSION_REQUEST = 1

        private var instance: BCUIPermissionService? = null
        /**
         * Creates the instance on the first call and returns the same one afterwards, so every
         * caller shares its request state.
         */
        fun getInstance(): BCUIPermissionService {
            if (instance == null) {
                instance = BCUIPermissionService()
            }
            return instance!!
        }
    }
}
