/*
 * Builds a number pad key whose label and optional image come from XML attributes, and lets the
 * key see every touch even when a child view handles it. The constructors chain to the
 * three-argument one, which inflates the key layout into this view only when attributes are
 * supplied.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * This is a view which is used to display a number pad button with a text and an optional image.
 */
public class BCNumberPadButton extends RelativeLayout {
    public Context context;

    public BCNumberPadButton(Context context) {
        this(context, null);
    }

    public BCNumberPadButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCNumberPadButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        BCNumberPadButton pad;

        // Without attributes nothing is inflated, and the key stays empty.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.privatra_sdk_ui_NumberPadButton,
                    defStyleAttr, 0);

            String text = a.getString(R.styleable.privatra_sdk_ui_NumberPadButton_privatra_sdk_ui_numberpad_button_text);
            Drawable image = a.getDrawable(R.styleable.privatra_sdk_ui_NumberPadButton_privatra_sdk_ui_numberpad_button_image);


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating with this as root attaches the layout to this view and returns this view,
            // so pad is the button itself.
            pad = (BCNumberPadButton) inflater.inflate(R.layout.privatra_sdk_ui_view_numberpad_button, this);

            if (text != null) {
                TextView textView = (TextView) pad.findViewById(R.id.view_numberpad_button_text);
                if (textView != null) {
                    textView.setText(text);
                }
            }

            if (image != null) {
                ImageView imageView = (ImageView) pad.findViewById(R.id.view_numberpad_button_image);
                if (imageView != null) {
                    imageView.setImageDrawable(image);
                    // The image view is made visible only when an image attribute is given;
                    // otherwise it keeps its layout visibility.
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    /**
     * Feeds each event to this view's own onTouchEvent and returns false, so the event still
     * reaches the children while the key also tracks it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // forward event to onTouchEvent
        onTouchEvent(ev);

        return false;
    }
}
