package at.privatra.sdk.ui.presentation.binding

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/**
 * True shows the view, false removes it from the layout (GONE).
 */
fun View.booleanVisibility(visible: Boolean) {
    // GONE frees the view's space in the layout; INVISIBLE would keep it.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The colour list as the view's background tint.
 */
fun View.setBackgroundTint(colorStateList: ColorStateList?) {
    // A null list clears the tint.
    ViewCompat.setBackgroundTintList(this, colorStateList)
}
