package ratingdialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A listener that disables the Rating Dialog's positive button when the dialog is shown.
 */
internal object PositiveButtonDisabler : DialogInterface.OnShowListener {
    override fun onShow(visibleDialog: DialogInterface?) {
        val dialog = visibleDialog as AlertDialog
        // AlertDialog buttons exist only once the dialog is shown, hence this hook.
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = false
    }
}
