package at.melnemex.mbanking.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.app.MelneMexApp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the user out and restarts at the splash screen when the force-logout action is broadcast;
 * it acts on the activity given at construction, not on the receiving context.
 */
public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {
    
    public static final Logger logger = LoggerFactory.getLogger(ForceLogoutBroadcastReceiver.class);
    
    public MelneMexBaseActivity activity;
    
    public ForceLogoutBroadcastReceiver(MelneMexBaseActivity activity) { this.activity = activity; }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (intent.getAction().equals(MelneMexApp.forceLogoutAction)) {
            MelneMexBaseActivity activity = this.activity;
            Toast.makeText(activity, R.string.alert_app_session_timeout, Toast.LENGTH_LONG).show();
            // The logout (LogoutRequest) takes the session id when it is called; the local session
            // is reset once the backend has answered.
            activity.sessionManager.logout().subscribe(response -> { }, error -> logger.warn("logout failed", (Throwable) error));
            // Restart at the splash screen and drop the activities above it
            Intent splashIntent = new Intent(activity, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(splashIntent);
            activity.finish();
        }
    }
}
