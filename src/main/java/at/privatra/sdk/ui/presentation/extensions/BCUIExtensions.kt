package at.privatra.sdk.ui.presentation.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.json.JSONObject

/**
 * The drawable tinted with the colour.
 */
fun Context.getDrawableWithTint(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)!!.let { drawable ->
        DrawableCompat.wrap(drawable).mutate().also { it.setTint(this, colorRes) }
    }

/**
 * Tints in place; a drawable from resources should be mutated first, as getDrawableWithTint does,
 * or others sharing its state change too.
 */
fun Drawable.setTint(context: Context, @ColorRes colorRes: Int) {
    DrawableCompat.setTint(this, ContextCompat.getColor(context, colorRes))
}

/**
 * Only SUCCESS counts; an outdated, disabled or missing Play services install gives false.
 */
fun Context.isGooglePlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

/**
 * Loads the image at the URL into the view; a null URL clears it.
 */
fun Glide.loadInto(url: String?, imageView: ImageView) {
    // Glide ties the load to the view's lifecycle and replaces an earlier load into the same view.
    Glide.with(imageView).load(url).into(imageView)
}

/**
 * A line between the list's rows.
 */
fun RecyclerView.setDivider() {
    // Each call adds another decoration, so repeated calls stack dividers.
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

/**
 * The loyalty entries as one JSON object, identifier to value.
 */
fun BCUILoyaltyData.toJSONString(): String = JSONObject(loyaltyData as Map<*, *>).toString()
