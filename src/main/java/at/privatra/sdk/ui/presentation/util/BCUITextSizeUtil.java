package at.privatra.sdk.ui.presentation.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Helper class which synchronizes two [TextView]s autoSizeTextType setting.
 *
 */
public final class BCUITextSizeUtil {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public int layoutCount;

    /**
     * Constructor, must be initialised with two Text Views.
     *
     * @param textView1 first Text View
     * @param textView2 second Text View to synchronize text size
     */
    public BCUITextSizeUtil(TextView textView1, TextView textView2) {
        firstTextView = textView1;
        secondTextView = textView2;
    }

    /**
     * Once both [TextView]s are laid out, the method takes the smaller text size of the two,
     * disables auto sizing and applies that size to both of the [TextView]s.
     */
    public final void updateTextSize() {
        // Reset so each call waits for both views afresh; the size is only synced after both
        // callbacks have run.
        layoutCount = 0;

        width(firstTextView, (width) -> {
            layoutCount++;
            // The first callback to arrive does nothing; only the second sees both views laid out
            // and can compare their sizes.
            if (layoutCount > 1) {
                float smallTextSize = Math.min(firstTextView.getTextSize(), secondTextView.getTextSize());
                // Auto sizing is turned off first, otherwise setting a fixed size would be
                // overridden on the next layout.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(firstTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(secondTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            return Unit.INSTANCE;
        });
        width(secondTextView, (width) -> {
            layoutCount++;
            if (layoutCount > 1) {
                float smallTextSize = Math.min(firstTextView.getTextSize(), secondTextView.getTextSize());
                TextViewCompat.setAutoSizeTextTypeWithDefaults(firstTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(secondTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs the callback with the view width now if it is already laid out, else once on the next
     * global layout.
     */
    public final <T extends View> void width(@NonNull T view, @NonNull Function1<? super Integer, Unit> function) {
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before invoking so the callback runs only once, even though global
                    // layout fires repeatedly.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    function.invoke(view.getWidth());
                }
            });
        } else {
            function.invoke(view.getWidth());
        }
    }
}
