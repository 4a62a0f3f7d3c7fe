package at.privatra.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * This is a view which is used to display the number of entered characters as bubbles.
 */
public class BCNumberPadBubblesView extends LinearLayout {

    public int bubbleCount;
    public Context context;
    public ViewGroup container;

    public BCNumberPadBubblesView(Context context) {
        this(context, null);
    }

    public BCNumberPadBubblesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three constructors all end here. The inflated layout must contain the bubbles container,
     * and the view starts with no bubbles filled.
     */
    public BCNumberPadBubblesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        bubbleCount = 0;
        inflate(context, R.layout.privatra_sdk_ui_view_numberpad_bubbles, this);
        container = (ViewGroup) findViewById(R.id.view_numberpad_bubbles_container);
    }

    /**
     * Removes a bubble from the UI if one was present.
     *
     * @return true if an existing bubble was removed, otherwise false
     */
    public boolean removeBubble() {
        // Bubbles fill from the left, so the last filled one sits at index bubbleCount - 1.
        // Clearing it resets it to the empty shape.
        if (bubbleCount > 0) {
            ((ImageView) container.getChildAt(bubbleCount - 1)).setImageResource(R.drawable.privatra_sdk_ui_shape_round);
            bubbleCount--;
            return true;
        }

        return false;
    }

    /**
     * Adds a bubble to the UI if one was absent.
     *
     * @return true if an absent bubble was added, otherwise false.
     */
    public boolean addBubble() {

        // Caps the count at the number of child bubbles; addBubble does nothing once every bubble
        // is filled.
        if (bubbleCount < container.getChildCount()) {
            ((ImageView) container.getChildAt(bubbleCount)).setImageResource(R.drawable.privatra_sdk_ui_shape_round_pressed);
            bubbleCount++;
            return true;
        }

        return false;
    }

    /**
     * Removes all bubbles from the UI.
     */
    public void clearBubbles() {
        while (removeBubble()) ;
    }

    /**
     * Sets the number of code points to display.
     * @param numCodePoints int number of code points
     */
    public void setNumberOfCodePoints(int numCodePoints) {
        // Rebuilds numCodePoints empty bubbles and resets bubbleCount to zero, so addBubble fills
        // them from the left.
        container.removeAllViews();

        bubbleCount = 0;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < numCodePoints; i++) {
            ImageView bubble = (ImageView) inflater.inflate(R.layout.privatra_sdk_ui_view_numberpad_bubble, container, false);
            container.addView(bubble);
        }
    }

    public int getBubblesCount() {
        return bubbleCount;
    }
}
