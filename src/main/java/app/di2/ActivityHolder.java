/*
 * Wraps one AppCompatActivity so it can be passed on as a single dependency.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityHolder {
    public final AppCompatActivity activity;

    public ActivityHolder(AppCompatActivity activity2) {
        this.activity = activity2;
    }
}
