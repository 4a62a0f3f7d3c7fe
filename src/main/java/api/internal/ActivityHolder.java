/*
 * Holds an Activity in a final field typed as Object, set once when constructed.
 */
package api.internal;

import android.app.Activity;

public class ActivityHolder {
    public final Object activity;

    public ActivityHolder(Activity activity) {
        e.a_2.C(activity, "Activity must not be null");
        this.activity = activity;
    }
}
