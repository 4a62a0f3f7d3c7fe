package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import at.melnemex.mbanking.R;

public class InfoBox extends RelativeLayout {

    public TextView titleView;
    public TextView descriptionView;
    public ImageView statusImage;
    public ViewGroup contentView;
    public View infoBoxRoot;

    public InfoBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets a new description and sets the description color
     * @param description New description
     * @param color Color as integer value or null
     */
    public void setDescriptionAndColor(String description, Integer color){
        setDescription(description);
        if(color != null) {
            descriptionView.setTextColor(color);
        }
    }

    /**
     * Set the status icon with a custom tint
     * @param resId Resource ID of icon
     * @param tint Tint color or null
     */
    public void setStatusIcon(int resId, Integer tint) {
        // The drawable is mutated before tinting, so other users of this resource are not
        // affected.
        Drawable drawable = getResources().getDrawable(resId).mutate();
        if(tint != null) {
            DrawableCompat.setTint(drawable, tint);
        }
        statusImage.setImageDrawable(drawable);
    }

    /**
     * Sets a new title and a new color
     * @param title New title
     * @param color Color as "getResources().getColor(R.color.yourColor)"
     */
    public void setTitleAndColor(String title, int color){
        titleView.setText(title);
        titleView.setTextColor(color);
    }

    /**
     * Inflates the info box layout and looks up its views
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The layout is inflated without a parent and then added with MATCH_PARENT width and
        // WRAP_CONTENT height.
        contentView =(ViewGroup)View.inflate(getContext(), R.layout.infobox, null);

        LayoutParams layoutParamss = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        // All view fields stay null until onFinishInflate, so the setters fail if called before
        // it.
        statusImage = contentView.findViewById(R.id.statusImg);
        infoBoxRoot = contentView.findViewById(R.id.infobox_root);
        titleView = contentView.findViewById(R.id.title);
        descriptionView = contentView.findViewById(R.id.description);

        addView(contentView, layoutParamss);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the background of the inner root is tinted, and the view's own background is never
        // set.
        if(infoBoxRoot.getBackground() != null){
            infoBoxRoot.getBackground().mutate().setTint(color);
        }
    }

    public void setDescription(String text){
        // A null or empty text hides the description; a later non-empty text makes it visible
        // again.
        if(text == null || text.equals("")) {
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setText(text);
            descriptionView.setVisibility(VISIBLE);
        }
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
