/*
 * Opens SplashActivity and then finishes itself, so going back from the splash screen does not
 * return to this empty activity.
 */
package at.bks.mbanking.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import at.melnemex.mbanking.activities.SplashActivity;

public class InitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
