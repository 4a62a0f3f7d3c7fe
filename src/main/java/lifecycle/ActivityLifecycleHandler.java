/*
 * Turns each activity lifecycle callback into calls on the shared LifecycleActionManager and
 * AppStateTracker singletons. Create, start and resume open a lifecycle action for the activity;
 * only the first of them creates it, and later ones reuse it. State events are attached to that
 * action as child events, and post-resume finishes it, so one action spans the steps from creation
 * to the resumed screen. Pause and stop only update the tracker, whose stored states drive the
 * foreground and background decisions. The start-up action stored under "AppStartAction" is
 * finished on a post-resume while appStarting is set.
 */
package lifecycle;

import android.app.Activity;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

public class ActivityLifecycleHandler {
    public final static String logTag = Global.LOG_PREFIX + ActivityLifecycleHandler.class;
    /**
     * While true, the next onActivityPostResume finishes and removes the start-up action, then
     * clears the flag so later resumes leave it alone.
     */
    public boolean appStarting = false;

    /**
     * The message is built only when Global.DEBUG is on, so the String.format cost is paid only in
     * debug runs.
     */
    public final void logLifecycle(final Activity activity, final LcState lcState) {
        if (Global.DEBUG) {
            Utility
                    .zlogD(logTag, String.format("%s ... %s", activity.getClass().getSimpleName(),
                            lcState.toString()));
        }
    }

    public void onActivityCreate(final Activity activity) {
        // The start-up check runs only while monitoring is enabled. Nothing is discarded when
        // there is no "AppStartAction" entry in the shared map or when updateStartTime returns
        // false.
        if (LifecycleActionManager.getInstance().isEnabled()) {
            final LcAction appStartAction = LifecycleActionManager.actionsByKey.get("AppStartAction");
            if (appStartAction != null) {
                if (appStartAction.updateStartTime()) {
                    final AutoUemAction autoAction = AutoUemAction.getAutoUemAction();
                    if (autoAction != null) {
                        autoAction.discardAction();     //discard unfinished auto action for App startup
                    }
                }
            }
        }
        logLifecycle(activity, LcState.onActivityCreate);
        // The action must exist before recordStateEvent runs, so the create event goes to this
        // activity's own action rather than to the newest action on the stack.
        LifecycleActionManager.getInstance()
                .startLifecycleAction(activity, LcState.onActivityCreate);
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityCreate);
        AppStateTracker.instance.updateActivityState(activity, LcState.onActivityCreate);
    }

    public void onActivityRestart(final Activity activity) {
        logLifecycle(activity, LcState.onActivityRestart);
        // Restart starts no action and skips the tracker; the event goes to this activity's action
        // or, when it has none, to the newest open action.
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityRestart);
    }

    public void onActivityStart(final Activity activity) {
        logLifecycle(activity, LcState.onActivityStart);
        LifecycleActionManager.getInstance()
                .startLifecycleAction(activity, LcState.onActivityStart);
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityStart);
        AppStateTracker.instance.updateActivityState(activity, LcState.onActivityStart);
    }

    public void onActivityResume(final Activity activity) {
        logLifecycle(activity, LcState.onActivityResume);

        LifecycleActionManager.getInstance().startLifecycleAction(activity, LcState.onActivityResume);
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityResume);
        AppStateTracker.instance.updateActivityState(activity, LcState.onActivityResume);
    }

    public void onActivityPause(final Activity activity) {
        logLifecycle(activity, LcState.onActivityPause);
        // Pause and stop record no child event; only the tracker sees them, and its state map is
        // what the background check reads.
        AppStateTracker.instance.updateActivityState(activity, LcState.onActivityPause);
    }

    public void onActivityStop(final Activity activity) {
        logLifecycle(activity, LcState.onActivityStop);
        AppStateTracker.instance.updateActivityState(activity, LcState.onActivityStop);
    }

    public void onActivityPostResume(final Activity activity) {
        logLifecycle(activity, LcState.onActivityPostResume);
        if (appStarting) {
            Utility.zlogI(logTag, String.format("%s startup ends", AdkSettings.applName));
            // finishAction ignores null, so a missing start-up entry is harmless. Removing the map
            // entry here, and the stack entry inside finishAction, ends the start-up action for
            // good.
            LifecycleActionManager.getInstance().finishAction(LifecycleActionManager
                    .getInstance().actionsByKey.remove("AppStartAction"));
            appStarting = false;
        }
        // The post-resume event is recorded before the action is removed, so it still lands in
        // this activity's action. The key is rebuilt from the current sequence number, so an
        // action started before resetLifecycle is not found here.
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityPostResume);
        LifecycleActionManager.getInstance().finishAction(LifecycleActionManager
                .getInstance().actionsByKey.remove(LifecycleActionManager.getInstance()
                        .activityKey(activity)));
    }

    public void onActivityPostCreate(final Activity activity) {
        logLifecycle(activity, LcState.onActivityPostCreate);
        LifecycleActionManager.getInstance().recordStateEvent(activity, LcState.onActivityPostCreate);
    }

    /**
     * A state without a dedicated callback (e.g. onActivityDestroy) is logged, recorded as a child
     * event and handed to the state tracker.
     */
    public void handleLifecycleState(final Activity activity, final LcState lcState) {
        logLifecycle(activity, lcState);
        LifecycleActionManager.getInstance().recordStateEvent(activity, lcState);
        AppStateTracker.instance.updateActivityState(activity, lcState);
    }
}
