/*
 * Shows and dismisses SDK dialogs on a FragmentActivity, either as a BCUIDialog fragment or as a
 * plain AlertDialog. The resource-id overload of displayDialog resolves strings and hands them to
 * the CharSequence overload. That overload and showSystemAlert first check that the activity is
 * alive and the app is not reported as being in the background. Fragment dialogs share one tag, so
 * dismissDialog can find them and a new one replaces the old, while showSystemAlert alerts carry
 * no tag and dismissDialog does not reach them.
 */
package at.privatra.sdk.ui.presentation.viewservices.dialogs

import android.app.Application
import android.content.DialogInterface
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import at.privatra.sdk.token.libraries.com.sjl.util.Lib__Foreground
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.presentation.views.dialogs.BCUIDialog
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService

/**
 * This class deals with dialogs on the ui layer created in the sdk.
 */
internal class BCUIDialogService(private val application: Application, private val activity: FragmentActivity) : BCUIIDialogService {

    override fun dismissDialog() {
        // The lookup is skipped once the activity is finishing or destroyed, and
        // dismissAllowingStateLoss lets the dismissal go through even after the activity state has
        // been saved.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val dialog = activity.supportFragmentManager.findFragmentByTag(BCUI_DIALOG_FRAGMENT_TAG) as? DialogFragment
            dialog?.dismissAllowingStateLoss()
        }
    }

    override fun displayDialog(@DrawableRes drawableRes: Int, @StringRes titleId: Int, @StringRes messageId: Int, @StringRes positiveButtonLabelId: Int?, positiveButtonListener: DialogInterface.OnClickListener?, @StringRes negativeButtonLabelId: Int?, negativeButtonListener: DialogInterface.OnClickListener?, dialogType: BCUIIDialogService.BCUIDialogType) {
        // Title and message must be valid resource ids, while a null button id simply becomes a
        // null label for the delegate.
        val title = activity.getString(titleId)
        val message = activity.getString(messageId)
        val positiveButtonLabel = positiveButtonLabelId?.let { activity.getString(it) }
        val negativeButtonLabel = negativeButtonLabelId?.let { activity.getString(it) }
        displayDialog(drawableRes, title, message, positiveButtonLabel, positiveButtonListener, negativeButtonLabel, negativeButtonListener, dialogType)
    }

    override fun displayNetworkErrorDialog(positiveButtonListener: DialogInterface.OnClickListener?) {
        // The named dialogType argument skips the negative button parameters, so they take the
        // defaults declared in BCUIIDialogService.
        displayDialog(R.drawable.privatra_sdk_ui_ic_attention,
                R.string.privatra_sdk_ui_error_no_connectivity_title,
                R.string.privatra_sdk_ui_error_no_connectivity_message,
                R.string.privatra_sdk_ui_btn_next,
                positiveButtonListener,
                dialogType = BCUIIDialogService.BCUIDialogType.INFO)
    }

    override fun displayDialog(drawableRes: Int, title: CharSequence?, message: CharSequence?,
                               positiveButtonLabel: CharSequence?, positiveButtonListener: DialogInterface.OnClickListener?,
                               negativeButtonLabel: CharSequence?, negativeButtonListener: DialogInterface.OnClickListener?,
                               dialogType: BCUIIDialogService.BCUIDialogType) {

        // only show the dialog while the app is in the foreground and the activity is neither finishing nor destroyed
        var foreground = true
        // If the foreground lookup throws, foreground stays true and the dialog is shown as if the
        // app were in front.
        try {
            foreground = !Lib__Foreground.get().isBackground
        } catch (e: Exception) {
            //ignore the state of the app
        }

        val shouldDisplayDialog = !activity.isDestroyed && !activity.isFinishing && foreground
        if (shouldDisplayDialog) {
            // Removes any earlier tagged dialog so the new one replaces it instead of stacking on
            // top.
            dismissDialog()
            val instance = BCUIDialog.createInstance(application, BCUIDialog.DialogData(drawableRes, title, message,
                    positiveButtonLabel, positiveButtonListener,
                    negativeButtonLabel, negativeButtonListener,
                    dialogType),
                    primaryColorRes)
            // Back press and outside taps cannot close it, so only its buttons or dismissDialog
            // can.
            instance.isCancelable = false
            val fragmentTransaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            dismissDialog()
            // The transaction goes on the back stack, and show commits it under the tag that
            // dismissDialog looks for.
            fragmentTransaction.addToBackStack(null)
            instance.show(fragmentTransaction, BCUI_DIALOG_FRAGMENT_TAG)
        }
    }

    override fun showSystemAlert(drawableRes: Int, title: CharSequence?, message: CharSequence?,
                                 positiveButtonLabel: CharSequence?, positiveButtonListener: DialogInterface.OnClickListener?,
                                 negativeButtonLabel: CharSequence?, negativeButtonListener: DialogInterface.OnClickListener?) {
        // only show the alert while the app is in the foreground and the activity is neither finishing nor destroyed
        var foreground = true
        try {
            foreground = !Lib__Foreground.get().isBackground
        } catch (e: Exception) {
            //ignore the state of the app
        }
        if (!activity.isDestroyed && !activity.isFinishing && foreground) {
            val alertBuilder = AlertDialog.Builder(activity)
            alertBuilder.setTitle(title)
            alertBuilder.setMessage(message)
            // A null or empty label leaves that button out, so the alert may end up with no
            // buttons.
            if (positiveButtonLabel != null && positiveButtonLabel.isNotEmpty()) {
                alertBuilder.setPositiveButton(positiveButtonLabel, positiveButtonListener)
            }
            if (negativeButtonLabel != null && negativeButtonLabel.isNotEmpty()) {
                alertBuilder.setNegativeButton(negativeButtonLabel, negativeButtonListener)
            }
            // Zero means no icon, and any positive resource id is set as the alert icon.
            if (drawableRes > 0) {
                alertBuilder.setIcon(drawableRes)
            }
            alertBuilder.show()
        }
    }

    override val primaryColorRes: Int
        @ColorRes
        get() = super.primaryColorRes

    companion object {
        private const val BCUI_DIALOG_FRAGMENT_TAG = "privatra_sdk_ui_dialog_fragment"
    }
}
