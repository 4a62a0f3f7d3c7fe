/*
 * Owns the lifecycle actions through a process-wide singleton. Static fields hold a map from
 * activity key to action and a stack of open actions, both rebuilt by init. startLifecycleAction
 * creates an action under an automatic parent the first time an activity reports a state,
 * recordStateEvent attaches state names as child events, and finishAction leaves an action and
 * restarts its parent's timer. When sending is enabled, init also creates the lifecycle handler
 * and registers two listeners with AppStateTracker; one of them closes all actions when the app
 * goes to the background. resetLifecycle bumps the sequence number that is part of every activity
 * key.
 */
package lifecycle;

import android.app.Activity;
import android.content.Context;

import com.dynatrace.apm.uem.mobile.android.ActionThreadLocal;
import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.AppFgBgStateListener;
import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.UemActionImpl;
import com.dynatrace.apm.uem.mobile.android.WebReqUrlFilterManager;
import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants.LcState;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.intf.AppStateListener;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handles the creation and reporting for lifecycle actions.
 */
public final class LifecycleActionManager {
    public final static String logTag = Global.LOG_PREFIX + LifecycleActionManager.class;
    /**
     * Set by the two-argument constructor, or lazily by getInstance.
     */
    public static LifecycleActionManager instance = null;
    public static HashMap<String, LcAction> actionsByKey;
    public static Vector<LcAction> actionStack;
    /**
     * Part of every activity key; resetLifecycle increments it, so keys built afterwards differ
     * from all earlier ones.
     */
    public static AtomicLong sequenceNum = null;
    public static Properties properties = null;
    /**
     * Non-null only when init ran with sendEnabled, which is what isLifecycleActive reports.
     */
    public ActivityLifecycleHandler activityListener = null;
    public AtomicBoolean enabled = new AtomicBoolean(true);
    public AtomicBoolean inBackground = new AtomicBoolean(false);

    public static class ForegroundBackgroundListener implements AppStateListener {
        @Override
        public void onAppGoesBg() {
            if (Global.DEBUG) {
                Utility.zlogD(logTag, AdkSettings.applName + " goes into bg");
            }
            // Going to the background force-closes every open action through closeAllActions;
            // returning to the foreground only clears the flag and reopens nothing.
            getInstance().inBackground.set(true);
            getInstance().closeAllActions("GoingBg");
        }

        @Override
        public void onAppGoesFg() {
            if (Global.DEBUG) {
                Utility.zlogD(logTag, AdkSettings.applName + " returns to fg");
            }
            getInstance().inBackground.set(false);
        }
    }

    public LifecycleActionManager() {
        // This instance loads properties without a context, registers no listeners and leaves
        // activityListener null, so lifecycle sending stays off. It does not assign the static
        // instance; getInstance does.
        init(null, false);
    }

    public LifecycleActionManager(final Context context, final boolean sendEnabled) {
        init(context, sendEnabled);
        instance = this;
    }

    public final void init(Context context, boolean sendEnabled) {
        // Each call replaces the map, the stack and the cached properties, so actions started
        // before a re-init can no longer be found by key.
        sequenceNum = new AtomicLong(0);
        properties = null;
        actionsByKey = new HashMap<String, LcAction>();
        actionStack = new Vector<LcAction>();
        AdkSettings.getInstance().setContext(context);
        // Clearing properties above forces getProperties to reload the asset with this context,
        // and each consumer receives its own copy.
        final Properties props = getProperties(context);
        AutoUemAction.setAutoInstrProperties(props);
        WebReqUrlFilterManager.start(props);
        // Each call with sendEnabled adds both listeners again, so a second such init registers
        // them twice.
        if (sendEnabled) {
            activityListener = new ActivityLifecycleHandler();
            Session.startNewSessionIfNeeded();
            final ForegroundBackgroundListener fgBgListener = new ForegroundBackgroundListener();
            ArrayList<AppStateListener> stateListeners = AppStateTracker.instance.listeners;
            if (stateListeners != null) {
                stateListeners.add(fgBgListener);
            }
            final AppFgBgStateListener eventListener = new AppFgBgStateListener();
            stateListeners = AppStateTracker.instance.listeners;
            if (stateListeners != null) {
                stateListeners.add(eventListener);
            }
        } else {
            Utility.zlogW(logTag, "Lifecycle data collection is NOT in effect");
        }
    }

    public static LifecycleActionManager getInstance() {
        if (instance == null) {
            instance = new LifecycleActionManager();
        }
        return instance;
    }

    /**
     * Only a non-null result is cached; a null result is retried on the next call. The copy uses
     * the cached set as its defaults, so lookups see the cached values while puts on the copy
     * leave the cache unchanged.
     */
    public static Properties getProperties(final Context context) {
        if (properties == null) {
            properties = AppStateTracker.loadRuntimeProperties(context);
        }
        // we pass off copies of properties...
        return properties == null ? null : new Properties(properties);
    }

    public boolean isEnabled() {
        return enabled.get();
    }


    /**
     * The start-up action is recorded while lifecycle monitoring is enabled.
     */
    public boolean isAppStartActionEnabled() {
        return isEnabled();
    }

    public boolean isLifecycleActive() {
        return activityListener != null;
    }

    /**
     * The parts are joined with no separator. For example, simple name MainActivity with hash code
     * 1234 at sequence 0 gives "MainActivity12340"; after resetLifecycle the same activity maps to
     * "MainActivity12341".
     */
    public String activityKey(final Activity activity) {
        return activity.getClass().getSimpleName() + activity.hashCode() +
                sequenceNum.get();
    }

    public void recordStateEvent(final Activity activity, final LcState state) {
        if ((activity != null) && isEnabled()) {
            final String key = activityKey(activity);
            LcAction a = actionsByKey.get(key);
            // When this activity has no action, the event goes to the newest open action.
            // lastElement throws on an empty stack; the exception is caught, and the event is
            // dropped.
            if (a == null) {
                try {
                    a = actionStack.lastElement();
                } catch (Exception e) {
                    a = null;
                }
            }
            if ( a != null) {
                a.addChildEvent(state.toString());
            }
        }
    }

    public void startLifecycleAction(final Activity activity, final LcState state) {
        if (activity != null && isEnabled()) {
            final String key = activityKey(activity);
            LcAction action = actionsByKey.get(key);
            // Only the first call for a key creates an action; later create, start or resume calls
            // reuse it, so its name prefix comes from whichever state arrived first.
            if (action == null) {
                final String name = "Loading " + activity.getClass().getSimpleName();
                AutoUemAction lifecycleParentAction = AutoUemAction.getAutoUemAction();
                // An existing automatic action becomes the parent; otherwise one named "Loading
                // <activity>" is created. Its timer is cancelled while the lifecycle action is
                // open and restarted by finishAction.
                if (lifecycleParentAction == null) {
                    lifecycleParentAction = AutoUemAction.createAutoUemAction(name, -1L);
                }
                if (lifecycleParentAction != null) {
                    lifecycleParentAction.cancelTimer();
                }
                final AdkSettings settings = AdkSettings.getInstance();
                String lifecycleActionName;
                // With isRuxit the action takes the bare class name. Otherwise create gives
                // "Display X", start or resume gives "Redisplay X", and any other state gives no
                // prefix.
                if (settings.isRuxit) {
                    lifecycleActionName = activity.getClass().getSimpleName();
                } else {
                    String actionNamePrefix = "";
                    if (state == LcState.onActivityCreate) {
                        actionNamePrefix = "Display ";
                    } else if (state == LcState.onActivityStart || state == LcState.onActivityResume) {
                        actionNamePrefix = "Redisplay ";
                    }
                    lifecycleActionName = actionNamePrefix + activity.getClass().getSimpleName();
                }
                action = LcAction.createAction(lifecycleActionName, lifecycleParentAction);
                action.setActivityName(activity.getClass().getSimpleName());

                // the lifecycle event type is chosen by the state's ordinal
                final int ordinal = state.ordinal();
                // Ordinals outside both groups leave the event type unset.
                if (ordinal == 2) {
                    action.setLcEventType(6);
                } else if (ordinal == 4 || ordinal == 5 || ordinal == 6) {
                    action.setLcEventType(26);
                }

                // The action goes into the map, for lookup by activity, and onto the stack, where
                // recordStateEvent falls back to it.
                actionsByKey.put(key, action);
                LifecycleActionManager.actionStack.add(action);
            }
        }
    }

    /**
     * Synchronized, so two resets cannot interleave their close and increment. Once the sequence
     * number changes, no older action is found by key.
     */
    public synchronized void resetLifecycle() {
        closeAllActions("resetLifecycle");
        Utility.resetEventSeqNum();     //reset sequence number for events
        sequenceNum.incrementAndGet();
    }

    /**
     * Null is ignored, so callers can pass the result of a map remove directly. The action is left
     * before its parent's timer restarts, and only parents flagged as internal auto actions are
     * cast and restarted.
     */
    public final void finishAction(final LcAction action) {
        if (action != null) {
            action.leaveAction();
            final UemActionImpl parent = action.getParentAction();
            if (parent != null && parent.isInternalAutoAction()) {
                final AutoUemAction autoAction = (AutoUemAction)parent;
                autoAction.startTimer();
            }
            actionStack.remove(action);
        }

    }

    public void closeAllActions(final String action) {
        if (Global.DEBUG) {
            Utility.zlogD(logTag, String.format("%s ... force closed actions due to %s",
                    Thread.currentThread().getName(), action));
        }
        // Closes the thread-local actions and then all automatic actions; the map and stack of
        // lifecycle actions are not touched here.
        ActionThreadLocal.closeAll();
        AutoUemAction.closeAll();
    }
}
