/*
 * Compound view that inflates a badge layout into itself and colours its parts when bound. The
 * init block sets a default background colour and inflates the layout, which must happen before
 * bind can find its child views by id. bind stores the background colour, drawable and count text,
 * then tints the icon, border and text with one fixed border colour and the background with the
 * caller's colour.
 */
package at.privatra.sdk.ui.presentation.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.util.StringHelper
import at.privatra.sdk.ui.R

internal class BCUIBadgeDrawable @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    var badgeDrawable: Drawable? = null
    var badgeCount: String = "1"
    var badgeBackgroundColor = 0
    init {
        badgeBackgroundColor = ContextCompat.getColor(context, R.color.blue_code_white)
        LayoutInflater.from(context).inflate(R.layout.privatra_sdk_ui_view_badge_drawable, this, true)
    }

    /**
     * The colour is read from resources on every call, and the icon, border and badge text all use
     * it.
     */
    fun getBadgeBorderColor(): Int {
        return ContextCompat.getColor(context, R.color.blue_code_blue)
    }

    fun bind(@ColorInt badgeBackgroundColor: Int, @DrawableRes drawableResId: Int, count: Int = 1) {
        this.badgeBackgroundColor = badgeBackgroundColor
        badgeDrawable = ContextCompat.getDrawable(context, drawableResId)
        badgeCount = StringHelper.concatStrInt("", count)
        findViewById<ImageView>(R.id.drawable).setImageDrawable(badgeDrawable)
        // Wrapping yields a tintable drawable, and the icon takes the border colour rather than
        // the background colour.
        DrawableCompat.setTint(DrawableCompat.wrap(findViewById<ImageView>(R.id.drawable).drawable), getBadgeBorderColor())
        DrawableCompat.setTint(DrawableCompat.wrap(findViewById<ImageView>(R.id.badgeBorder).drawable), getBadgeBorderColor())
        DrawableCompat.setTint(DrawableCompat.wrap(findViewById<ImageView>(R.id.badgeBackground).drawable), this.badgeBackgroundColor)
        findViewById<TextView>(R.id.badgeText).setTextColor(getBadgeBorderColor())
        findViewById<TextView>(R.id.badgeText).text = badgeCount
    }
}
