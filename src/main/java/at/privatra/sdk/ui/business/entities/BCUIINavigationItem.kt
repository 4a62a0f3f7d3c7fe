package at.privatra.sdk.ui.business.entities

import android.graphics.drawable.Drawable
import android.view.MenuItem

/**
 * Represents a navigation item in the menu.
 *
 * @property drawable The drawable of the navigation item.
 * @property clickListener The click listener for the navigation item.
 */
internal data class BCUIINavigationItem(
	val drawable: Drawable,
	val clickListener: MenuItem.OnMenuItemClickListener
)
