package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import at.melnemex.mbanking.R;

/**
 * Row of step markers above the transfer screens: one marker per step of the transfer
 * (form, confirmation, TAN), the current step highlighted.
 */
public class TransferStepWidget extends LinearLayout {

    /**
     * Field initialisers run before the constructor bodies, so their initViews calls build 3
     * markers with the first highlighted.
     */
    private int steps = 3;
    private int step = 1;

    public TransferStepWidget(Context context) {
        super(context);
        initViews();
    }

    public TransferStepWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TransferStepWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Sets the number of steps the transfer takes
     * @param steps Number of steps
     */
    public void setSteps(int steps) {
        // Each setter rebuilds all markers at once, so setting both rebuilds twice.
        this.steps = steps;
        initViews();
    }

    /**
     * Sets the current step (1 based)
     * @param step Current step
     */
    public void setStep(int step) {
        this.step = step;
        initViews();
    }

    public int getSteps() {
        return steps;
    }

    public int getStep() {
        return step;
    }

    /**
     * Builds one marker per step, the current one in the highlight colour
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        // Without this, every rebuild would add its markers after the old ones.
        removeAllViews();
        // 8 dp in pixels. At density 2.0 this gives markers 16 px high with 8 px of margin on each
        // side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // A step outside 1..steps highlights no marker, and steps of 0 or less shows none.
        for (int i = 1; i <= steps; i++) {
            View marker = new View(getContext());
            marker.setBackgroundColor(ContextCompat.getColor(getContext(),
                    i == step ? R.color.step_highlighted : R.color.step));
            // Width 0 with weight 1 makes the markers share the row's width equally.
            LayoutParams params = new LayoutParams(0, size, 1f);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(marker, params);
        }
    }
}
