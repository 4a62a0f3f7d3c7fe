// Stand-in for the rating-dialog library's builder (the library is not served). The conditions
// live in the "awesome_app_rate" preferences the activity component writes: minimum_launch_times,
// minimum_days, and after a first prompt minimum_launch_times_to_show_again and
// minimum_days_to_show_again. Each showIfMeetsConditions call counts a launch; when the conditions
// are met it asks for a review through Play's in-app review (the only way this app configures)
// and starts counting again from that prompt.
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.ratingsettings.RateSettings;

public class RateDialog {

    public static final String PREFERENCES = "awesome_app_rate";

    public static class RateBuilder {

        public final Context context;
        public final RateSettings settings = new RateSettings();
        public ReviewManager reviewClient;

        public RateBuilder(Context context) {
            this.context = context;
        }

        /**
         * Counts this launch and, when the launch and day minimums are reached, asks for a review.
         * Returns whether it asked.
         */
        public boolean showIfMeetsConditions(Activity activity) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long since = preferences.getLong("remind_timestamp", 0L);
            if (since == 0L) {
                since = now;
                preferences.edit().putLong("remind_timestamp", since).apply();
            }
            int launchTimes = preferences.getInt("launch_times", 0) + 1;
            preferences.edit().putInt("launch_times", launchTimes).apply();

            boolean shownBefore = preferences.getBoolean("dialog_shown", false);
            int minimumLaunchTimes = shownBefore
                    ? preferences.getInt("minimum_launch_times_to_show_again", 0)
                    : preferences.getInt("minimum_launch_times", 0);
            int minimumDays = shownBefore
                    ? preferences.getInt("minimum_days_to_show_again", 0)
                    : preferences.getInt("minimum_days", 0);
            long days = (now - since) / (24L * 60L * 60L * 1000L);
            if (launchTimes < minimumLaunchTimes || days < minimumDays || !settings.useInAppReview || reviewClient == null) {
                return false;
            }
            preferences.edit()
                    .putBoolean("dialog_shown", true)
                    .putInt("launch_times", 0)
                    .putLong("remind_timestamp", now)
                    .apply();
            reviewClient.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    reviewClient.launchReviewFlow(activity, reviewInfo);
                }
            });
            return true;
        }
    }
}
