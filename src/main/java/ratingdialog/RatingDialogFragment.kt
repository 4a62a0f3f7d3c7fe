/*
 * Builds one of four alert dialogs for an app-rating flow, chosen by the DialogType in the
 * fragment arguments. They are a rating-bar overview, a store-rating prompt, a mail-feedback
 * prompt and a free-text feedback form. The DialogOptions argument supplies the texts, the buttons
 * and the cancelable flag, and each button gets a listener object with what it needs. dialogType
 * is set in onCreateDialog and read again in onStart, so onStart depends on onCreateDialog having
 * run first. The overview and the feedback form start with their positive button disabled.
 */
package ratingdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.suddenh4x.ratingdialog.R

/**
 * Displays the Rating Dialog to the user.
 */
class RatingDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateDialog. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogType: DialogType

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // The options are required: a missing arguments bundle or key makes this cast to the
        // non-null DialogOptions throw.
        val dialogOptions: DialogOptions = arguments?.getSerializable(DIALOG_OPTIONS) as DialogOptions
        // Set on the fragment, so the flag also covers the overview dialog, whose builder never
        // calls setCancelable.
        isCancelable = dialogOptions.isCancelable

        // DialogType is optional; without it the overview dialog is shown.
        dialogType = arguments?.getSerializable(DIALOG_TYPE) as DialogType? ?: DialogType.RATING_OVERVIEW

        return when (dialogType) {
            DialogType.RATING_OVERVIEW -> {
                // requireActivity throws if the fragment is not attached. The activity serves as
                // the context for the builder, the inflater and the button listeners.
                val context = requireActivity()
                val builder = DialogHelper.createBuilder(context)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_rating_overview, null)

                DialogHelper.applyOptions(context, dialogView, dialogOptions)
                dialogView.findViewById<TextView>(R.id.titleTextView).text = dialogOptions.title
                builder.setView(dialogView)
                builder.setPositiveButton(
                    dialogOptions.ratingButton.text,
                    RatingOverviewPositiveListener(builder, dialogView, dialogOptions, context)
                )
                val dialogOptionsNeutralButton = dialogOptions.neutralButton
                builder.setNeutralButton(
                    dialogOptionsNeutralButton.text,
                    StoreRatingNeutralListener(context, dialogOptionsNeutralButton)
                )
                val sharedPreferences = context.getSharedPreferences(
                    "awesome_app_rate",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.getInt("number_of_later_button_clicks", 0)
                // The rating bar listener and the show listener need the dialog instance, so they
                // are attached after create. On show, PositiveButtonDisabler turns the positive
                // button off.
                builder.create().apply {
                    val ratingBar = dialogView.findViewById<RatingBar>(R.id.ratingBar)
                    ratingBar.setOnRatingBarChangeListener(RatingBarListener(false, this))
                    setOnShowListener(PositiveButtonDisabler)
                }
            }
            // Same layout pattern as the overview, but with the store texts, and no button starts
            // disabled.
            DialogType.RATING_STORE -> {
                val context = requireActivity()
                val builder = DialogHelper.createBuilder(context)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_rating_store, null)

                DialogHelper.applyOptions(context, dialogView, dialogOptions)
                dialogView.findViewById<TextView>(R.id.storeRatingTitleTextView).text = dialogOptions.storeTitle
                val textView = dialogView.findViewById<TextView>(R.id.storeRatingMessageTextView)
                textView.text = dialogOptions.storeMessage
                builder.setView(dialogView)
                builder.setCancelable(dialogOptions.isCancelable)

                val dialogOptionsStoreRatingPositiveButton = dialogOptions.storeRatingButton
                builder.setPositiveButton(
                    dialogOptionsStoreRatingPositiveButton.text,
                    StoreRatingPositiveListener(
                        dialogOptionsStoreRatingPositiveButton,
                        builder,
                        dialogView,
                        dialogOptions,
                        context
                    )
                )
                val dialogOptionsNeutralButton = dialogOptions.neutralButton
                builder.setNeutralButton(
                    dialogOptionsNeutralButton.text,
                    StoreRatingNeutralListener(context, dialogOptionsNeutralButton)
                )
                val sharedPreferences = context.getSharedPreferences(
                    "awesome_app_rate",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.getInt("number_of_later_button_clicks", 0)
                builder.create()
            }
            // Needs no custom layout: the title and message go straight onto the builder. A
            // negative button takes the place of the neutral one used by both rating dialogs.
            DialogType.FEEDBACK_MAIL -> {
                val context = requireActivity()
                val builder = DialogHelper.createBuilder(context)
                builder.setTitle(dialogOptions.feedbackTitle)
                builder.setMessage(dialogOptions.feedbackMessage)
                builder.setCancelable(dialogOptions.isCancelable)

                val dialogOptionsMailPositiveButton = dialogOptions.mailPositiveButton
                builder.setPositiveButton(
                    dialogOptionsMailPositiveButton.text,
                    MailFeedbackPositiveListener(
                        dialogOptionsMailPositiveButton,
                        builder,
                        dialogOptions,
                        context
                    )
                )
                builder.setNegativeButton(
                    dialogOptions.negativeButton.text,
                    FeedbackNegativeListener(dialogOptions.negativeButton)
                )
                builder.create()
            }
            // The feedback EditText is looked up once and shared by the positive listener and the
            // text watcher attached below.
            DialogType.FEEDBACK_CUSTOM -> {
                val context = requireActivity()
                val builder = DialogHelper.createBuilder(context)
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_rating_custom_feedback, null)
                val customFeedbackView = dialogView.findViewById<EditText>(R.id.customFeedbackEditText)
                dialogView.findViewById<TextView>(R.id.customFeedbackTitleTextView).text =
                    dialogOptions.feedbackTitle
                customFeedbackView.hint = dialogOptions.feedbackHint
                builder.setView(dialogView)
                builder.setCancelable(dialogOptions.isCancelable)

                val dialogOptionsCustomPositiveButton = dialogOptions.customPositiveButton
                builder.setPositiveButton(
                    dialogOptionsCustomPositiveButton.text,
                    CustomFeedbackPositiveListener(
                        dialogOptionsCustomPositiveButton,
                        builder,
                        dialogView,
                        dialogOptions,
                        customFeedbackView,
                        context
                    )
                )
                builder.setNegativeButton(
                    dialogOptions.negativeButton.text,
                    FeedbackNegativeListener(dialogOptions.negativeButton)
                )

                // Disable the positive action until the user provides some feedback
                builder.create().apply {
                    // The watcher receives the dialog rather than its button, because an
                    // AlertDialog creates its buttons only when shown.
                    customFeedbackView.addTextChangedListener(ButtonEnabledWatcher(this))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so getButton returns the real button
        // here. Only the feedback form is handled in this method; the overview disables its button
        // through PositiveButtonDisabler.
        if (dialogType == DialogType.FEEDBACK_CUSTOM) {
            // Disable the positive action until the user provides some feedback
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Argument keys under which callers put the serializable DialogOptions and DialogType;
     * onCreateDialog reads both with getSerializable.
     */
    companion object {
        internal const val DIALOG_OPTIONS = "DialogOptions"
        internal const val DIALOG_TYPE = "DialogType"
    }
}
