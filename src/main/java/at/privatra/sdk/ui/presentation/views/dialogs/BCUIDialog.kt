/*
 * Shows a non-cancelable alert dialog built from a DialogData. The fragment gets a
 * BCUIDialogViewModel from BCUIViewModelFactory, binds the data to it, and fills the icon, title,
 * message and two buttons from the view model's getters. createInstance sets the fields on the
 * instance rather than restoring them from arguments, so they must be in place before
 * onCreateDialog runs. Button taps go to listener classes that receive the dialog itself. The
 * dialog closes itself when the view model's dismiss stream emits, and subscription errors are
 * only logged through ErrorLogger.
 */
package at.privatra.sdk.ui.presentation.views.dialogs

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.binding.booleanVisibility
import at.privatra.sdk.ui.presentation.binding.setBackgroundTint
import at.privatra.sdk.ui.presentation.viewmodles.dialogs.BCUIDialogViewModel
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import ui.dialog.BCUIDialogConfirmClickListener
import ui.dialog.BCUIDialogPositiveClickListener
import io.reactivex.functions.Consumer
import timber.log.Timber
import functions.ActionConstants

// Logs the message of an error emitted by a subscription.
private class ErrorLogger<T> : Consumer<T> {
    /**
     * The error slot of subscribe passes a Throwable, and this cast relies on that; one instance
     * typed Any serves every subscription.
     */
    override fun accept(t: T) {
        Timber.e((t as Throwable).localizedMessage)
    }

    companion object {
        val instance = ErrorLogger<Any>()
    }
}

class BCUIDialog : BCUIBaseDialog() {
    /**
     * Assigned in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BCUIDialogViewModel
        private set
    /**
     * Set by createInstance; a dialog built with the bare constructor fails here on first use in
     * onCreateDialog.
     */
    lateinit var application: Application
    /**
     * Stays 0 unless createInstance supplies a color resource; it is handed to the base class when
     * the dialog is created.
     */
    @ColorRes
    private var primaryColorRes: Int = 0
    lateinit var dialogData: DialogData

    companion object {
        /**
         * The fields are set on the instance rather than passed as arguments (the data holds
         * listeners), so the instance is retained across configuration changes to keep them.
         */
        fun createInstance(application: Application, dialogData: DialogData, @ColorRes primaryColorRes: Int): BCUIDialog = BCUIDialog().also {
            it.retainInstance = true
            it.application = application
            it.dialogData = dialogData
            it.primaryColorRes = primaryColorRes
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState, primaryColorRes)

        // Scoped to this fragment, so with the retained instance the same view model is returned
        // after a configuration change.
        viewModel = ViewModelProviders
                .of(this, BCUIViewModelFactory(application = application))
                .get(BCUIDialogViewModel::class.java)

        // Throws if the fragment is not attached to an activity; it is inflated without a parent
        // because the dialog becomes its container.
        val contentView = activity!!.layoutInflater.inflate(R.layout.privatra_sdk_ui_dialog, null, false)

        // Back presses and outside taps no longer close it, leaving dismissal to the view model's
        // dismiss stream or explicit dismiss calls.
        isCancelable = false

        dialog.setContentView(contentView)
        // Must run before the getters below, which read the bound data.
        viewModel.bind(dialogData)

        dialog.findViewById<AppCompatImageView>(R.id.icon).setImageResource(viewModel.getIcon())
        dialog.findViewById<AppCompatImageView>(R.id.icon).setBackgroundTint(viewModel.getIconColor())
        dialog.findViewById<AppCompatTextView>(R.id.title).text = viewModel.getTitle()
        dialog.findViewById<AppCompatTextView>(R.id.message).text = viewModel.getMessage()

        dialog.findViewById<AppCompatButton>(R.id.positiveButton)
                .setOnClickListener(BCUIDialogPositiveClickListener(this))
        dialog.findViewById<AppCompatButton>(R.id.positiveButton).text = viewModel.getPositiveButtonText()
        dialog.findViewById<AppCompatButton>(R.id.positiveButton).setTextColor(viewModel.getTextColor())
        dialog.findViewById<AppCompatButton>(R.id.positiveButton).setBackgroundTint(viewModel.getBackgroundColor())

        dialog.findViewById<AppCompatButton>(R.id.negativeButton)
                .setOnClickListener(BCUIDialogConfirmClickListener(this))
        dialog.findViewById<AppCompatButton>(R.id.negativeButton).text = viewModel.getNegativeButtonText()
        // The negative button is shown only when the view model yields text for it; null hides it.
        dialog.findViewById<AppCompatButton>(R.id.negativeButton)
                .booleanVisibility(viewModel.getNegativeButtonText() != null)

        // Four-argument subscribe: each emission closes the dialog, errors are logged, and
        // completion and subscription use shared no-op handlers; the disposable goes into the base
        // class's container.
        disposables.add(viewModel.getDismiss().subscribe(Consumer {
            dismiss()
        }, ErrorLogger.instance, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    data class DialogData(
            val imageResource: Int,
            val title: CharSequence?,
            val message: CharSequence?,
            val positiveButton: CharSequence?,
            val positiveButtonListener: DialogInterface.OnClickListener?,
            val negativeButton: CharSequence?,
            val negativeButtonListener: DialogInterface.OnClickListener?,
            val dialogType: BCUIIDialogService.BCUIDialogType) {

        enum class DialogType {
            INFO, ERROR
        }
    }
}
