/*
 * Tracks the last lifecycle state of each activity and derives from those states when the whole
 * app moves between foreground and background, notifying the registered AppStateListener objects.
 * updateActivityState is called by the lifecycle handler. It keys states with
 * LifecycleActionManager.activityKey, keeps the current and previous activity names, and for one
 * group of states decides whether the app went to the background. That decision uses the top
 * running task when the platform provides it and the stored states otherwise. The wentToBackground
 * flag links that decision to the next foreground notification, and loadRuntimeProperties reads an
 * optional asset file for the manager's configuration.
 */
package lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public final class AppStateTracker {
    public final static String logTag = Global.LOG_PREFIX + AppStateTracker.class;
    public final static AppStateTracker instance = new AppStateTracker();
    /**
     * Static and keyed by activityKey; an entry is removed only on the background-check branch
     * below.
     */
    public final static Hashtable<String, LcState> activityStates =
            new Hashtable<String, LcState>();
    public String currentActivity;
    public String previousActivity;
    /**
     * Listeners are notified in list order; LifecycleActionManager.init adds its listeners here.
     */
    public ArrayList<AppStateListener> listeners = new ArrayList<AppStateListener>(2);
    public boolean wentToBackground = false;
    /**
     * Cleared for good once getRunningTasks throws, so every later check falls back to the stored
     * states.
     */
    public boolean runningTasksAvailable = true;

    /**
     * Returns null for a null context, a missing or unreadable asset, or a file with no entries,
     * so callers get either a non-empty set or null. The stream is closed in every case.
     */
    public static Properties loadRuntimeProperties(final Context context) {
        InputStream in = null;
        Properties properties = null;

        if (context == null) {
            return null;
        }
        try {
            in = context.getAssets().open("dtx-instr-runtime.properties");
            Properties props = new Properties();
            props.load(in);
            if (!props.isEmpty()) {
                properties = props;
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                Utility
                        .zlogI(logTag, String.format("Runtime property file %s not present.",
                                "dtx-instr-runtime.properties"));
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return properties;
    }

    public void updateActivityState(final Activity activity, final LcState state) {
        if (activity == null || state == null) {
            return;
        }
        final String shortName = activity.getClass().getSimpleName();
        final String activityKey = LifecycleActionManager.getInstance().activityKey(activity);
        // The state is stored before branching, so the background check below already sees this
        // activity's new state.
        activityStates.put(activityKey, state);
        // states are told apart by their ordinal
        final int ordinal = state.ordinal();
        // States are grouped by ordinal; this first group only logs and leaves the current and
        // previous names unchanged.
        if (ordinal == 2 || ordinal == 8) {
            if (Global.DEBUG) {
                Utility.zlogD(logTag, String.format("%s %s (curr=%s prev=%s)", shortName, state
                        .toString(), currentActivity, previousActivity));
            }
        } else if (ordinal == 4 || ordinal == 6) {
            // A repeated state for the same activity leaves the names alone. With current "A", a
            // call for "B" sets previous to "A" and current to "B"; a second call for "B" changes
            // nothing.
            if (!shortName.equals(currentActivity)) {
                previousActivity = currentActivity;
                currentActivity = shortName;
            }
            if (Global.DEBUG) {
                Utility.zlogD(logTag, String.format("%s %s (curr=%s prev=%s)", shortName, state
                        .toString(), currentActivity, previousActivity));
            }
            // onAppGoesFg fires once per background period because the flag is reset right after
            // the listeners run.
            if (wentToBackground) {
                for (AppStateListener listener : listeners) {
                    listener.onAppGoesFg();
                }
                wentToBackground = false;
            }
        } else if (ordinal == 9) {
            if (Global.DEBUG) {
                Utility.zlogD(logTag, String.format("%s %s (curr=%s prev=%s)", shortName, state
                        .toString(), currentActivity, previousActivity));
            }
            boolean bgState = true;
            final Context c = activity.getApplicationContext();
            final boolean isFinishing = activity.isFinishing();
            final boolean taskRoot = activity.isTaskRoot();
            List<ActivityManager.RunningTaskInfo> rTasks = null;
            if (runningTasksAvailable) {
                final ActivityManager activityManager = (ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    try {
                        // Only the single topmost task is requested.
                        rTasks = activityManager.getRunningTasks(1);
                    } catch (Exception ex) {
                        runningTasksAvailable = false;
                    }
                }
            }
            if (rTasks != null && !rTasks.isEmpty()) {
                // When the top task belongs to this package, the app counts as backgrounded only
                // while this activity, not finishing, is still its top (another of the app's
                // activities on top keeps it in the foreground). With another package on top,
                // bgState stays true.
                if (rTasks.get(0).topActivity.getPackageName().equals(c.getPackageName())) {
                    bgState = !isFinishing && rTasks.get(0).topActivity.getClassName().equals(activity.getClass().getName());
                }
            } else if (!(isFinishing && taskRoot) || activityStates.size() > 1) {
                // background only when every tracked activity is stopped
                for (Enumeration<LcState> e = activityStates.elements(); bgState && e.hasMoreElements();) {
                    bgState = e.nextElement().equals(LcState.onActivityStop);
                }
            } else if (Global.DEBUG) {
                Utility.zlogD(logTag, "App is exiting");
            }
            // When neither the task check nor the state scan runs, which means a finishing
            // task-root activity with at most one tracked state, bgState keeps its initial true
            // and the exit is reported as going to the background.
            wentToBackground = bgState;
            if (wentToBackground) {
                for (AppStateListener listener : listeners) {
                    listener.onAppGoesBg();
                }
            }
            // The entry is dropped after the decision, so this activity no longer counts in later
            // scans of activityStates.
            activityStates.remove(activityKey);
        }
    }
}
