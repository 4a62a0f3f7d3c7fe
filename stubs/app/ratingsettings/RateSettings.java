// Stand-in for the rating-dialog library's settings object (the library is not served): what the
// splash screen's rate builder is configured with.
package app.ratingsettings;

import app.ratingthreshold.RatingThreshold;

public class RateSettings {

    /** Ask through Google's in-app review instead of the library's own dialog. */
    public boolean useInAppReview;

    public RatingThreshold ratingThreshold = RatingThreshold.NONE;

    public boolean cancelable;
}
