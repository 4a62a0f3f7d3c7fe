package at.privatra.sdk.ui.presentation.binding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * The SDK screens' common view adapters: a flag shown as the view's visibility, a colour list as
 * its background tint.
 */
public final class BCUICommonBindingAdaptersKt {
    private BCUICommonBindingAdaptersKt() {
    }

    /**
     * True shows the view, false removes it from the layout (GONE).
     */
    public static void booleanVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setBackgroundTint(View view, ColorStateList colorStateList) {
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }
}
