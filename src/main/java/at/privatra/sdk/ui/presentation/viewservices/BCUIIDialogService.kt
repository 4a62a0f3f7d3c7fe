/*
 * Declares the dialog contract that screens use to show info or error dialogs from string
 * resources or from plain text, to dismiss them, to show a network error dialog, or to raise a
 * system alert. Implementers must supply every member except primaryColorRes.
 */
package at.privatra.sdk.ui.presentation.viewservices

import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import at.privatra.sdk.ui.R

interface BCUIIDialogService {

    enum class BCUIDialogType {
        INFO, ERROR
    }

    /**
     * Defaults to the blue_code_blue colour resource, and an implementer may override it.
     */
    val primaryColorRes: Int
        get() = R.color.blue_code_blue

    /**
     * This variant takes string resource ids, and the overload below takes text that is already
     * resolved. Both require a type, while every button text and listener may be left null.
     */
    fun displayDialog(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveTextRes: Int? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        @StringRes negativeTextRes: Int? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        type: BCUIDialogType
    )

    fun displayDialog(
        @DrawableRes iconRes: Int,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: CharSequence? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        type: BCUIDialogType
    )

    fun dismissDialog()

    fun displayNetworkErrorDialog(listener: DialogInterface.OnClickListener? = null)

    fun showSystemAlert(
        @DrawableRes iconRes: Int,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: CharSequence? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    )
}
