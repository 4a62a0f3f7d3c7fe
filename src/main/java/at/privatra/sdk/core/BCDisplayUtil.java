/*
 * Static helpers that convert between pixels and density-independent units and read screen, status
 * bar, action bar and view-position metrics from a Context's resources, theme and window service.
 * No state is kept, and every call reads current values again, so results follow the configuration
 * of the Context passed in.
 */
package at.privatra.sdk.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Utility class with methods for display sizing and positioning.
 */
@SuppressWarnings("unused")
public class BCDisplayUtil {

    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static int PX2DPI(Context ctx, int px) {
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input; for
        // example, 100 px at density 1.5 gives 66.67 + 0.5 = 67.17, which becomes 67.
        return (int) (px / getDensity(ctx) + 0.5f);
    }

    public static int DPI2PX(Context ctx, int dpi) {
        return (int) (getDensity(ctx) * dpi + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * percentValue is a fraction resource id; with base 100, a plain "50%" resolves to 50, which
     * is divided by 100 and scaled by the display width, so a 1080-px-wide display gives 540.
     */
    public static int getFraction(Context context, int percentValue) {
        float result = context.getResources().getFraction(percentValue, 100, 1);
        return Math.round((result / 100) * getDisplayWidth(context));
    }

    public static int getDisplayHeight(Context context) {
        // The status bar height is subtracted, so this is the usable height below the status bar
        // rather than the full display height.
        return context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context ctx) {
        int result = 0;
        // The platform's own dimen is looked up by name; a result of 0 means it was not found, and
        // the height then stays 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getToolBarHeight(Context ctx) {
        final TypedArray styledAttributes = ctx.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int toolBarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray has to be recycled after reading; the default of 0 applies when the theme
        // defines no actionBarSize.
        styledAttributes.recycle();
        return toolBarHeight;
    }

    public static int[] getLocationInViewGroup(View view, ViewGroup parent){
        int[] location = new int[2];
        Rect offsetViewBounds = new Rect();
        view.getDrawingRect(offsetViewBounds);
        // The view's local drawing rect is converted into the parent's coordinates, so view must
        // be a descendant of parent; the left and top of the result become x and y.
        parent.offsetDescendantRectToMyCoords(view, offsetViewBounds);
        location[0] = offsetViewBounds.left;
        location[1] = offsetViewBounds.top;
        return location;
    }

    public static BCScreenOrientation getDisplayOrientation(Context ctx) {
        final WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int orientation = windowManager.getDefaultDisplay().getRotation();

        // Surface.ROTATION_270 and any other value fall into the default branch and map to
        // INVERSE_LANDSCAPE.
        switch (orientation) {
            case Surface.ROTATION_0:
                return BCScreenOrientation.PORTRAIT;
            case Surface.ROTATION_90:
                return BCScreenOrientation.LANDSCAPE;
            case Surface.ROTATION_180:
                return BCScreenOrientation.INVERSE_PORTRAIT;
            default:
                return BCScreenOrientation.INVERSE_LANDSCAPE;
        }
    }

    public enum BCScreenOrientation {
        PORTRAIT,
        LANDSCAPE,
        INVERSE_PORTRAIT,
        INVERSE_LANDSCAPE
    }
}
