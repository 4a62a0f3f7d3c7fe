// Stand-in for the rating-dialog library's rating threshold (the library is not served): the
// lowest rating that counts as positive; NONE sends every rating on to the store review.
package app.ratingthreshold;

public enum RatingThreshold {
    NONE
}
