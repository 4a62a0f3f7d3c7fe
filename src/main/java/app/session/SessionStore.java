package app.session;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The per-activity store the activity component provides ({@code getSessionStore()}, a new one on
 * each call); it holds the activity it was made for.
 */
public class SessionStore {

    /**
     * This holds a strong reference, so the store must not outlive its activity.
     */
    public final AppCompatActivity activity;

    public SessionStore(AppCompatActivity activity) {
        this.activity = activity;
    }
}
