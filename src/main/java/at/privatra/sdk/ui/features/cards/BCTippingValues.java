/*
 * Maps each tip choice to a view id and a fraction of the payment, and computes the tip amount
 * rounded to one decimal place.
 */
package at.privatra.sdk.ui.features.cards;

import at.privatra.sdk.ui.R;

public enum BCTippingValues {
    TIPPING_0_PERCENT(R.id.cardview_tipping_text0, 0.0f),
    TIPPING_10_PERCENT(R.id.cardview_tipping_text10, 0.1f),
    TIPPING_15_PERCENT(R.id.cardview_tipping_text15, 0.15f),
    TIPPING_20_PERCENT(R.id.cardview_tipping_text20, 0.2f);

    public final int resourceId;
    public final float percentage;

    BCTippingValues(int resourceId, float percentage) {
        this.resourceId = resourceId;
        this.percentage = percentage;
    }

    public final int getId() {
        return this.resourceId;
    }

    public final float getTippingValue(float paymentValue) {
        // Rounds to tenths, for example 12.34 at 15% gives 1.851, times 10 is 18.51, which rounds
        // to 19, and times 0.1 gives about 1.9.
        return (float)Math.round(paymentValue * this.percentage * (float)10) * 0.1f;
    }
}
