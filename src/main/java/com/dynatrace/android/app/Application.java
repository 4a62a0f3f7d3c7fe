/*
 * Application subclass that, at process start, reads instrumentation properties and creates the
 * LifecycleActionManager. When lifecycle monitoring is enabled, it also opens an app-start action
 * before any activity runs. That action is stored under the "AppStartAction" key and pushed on the
 * manager's action stack, and the listener is flagged as starting. A reflective callback into a
 * separate instrumentation class follows, and the framework's onCreate runs last.
 */
package com.dynatrace.android.app;

import android.content.Context;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;
import com.dynatrace.apm.uem.mobile.android.AutoUemAction;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.LcAction;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import lifecycle.ActivityLifecycleHandler;
import lifecycle.LifecycleActionManager;

import java.util.Properties;

public class Application extends android.app.Application {
    /**
     * Set only by the first instance constructed; a later instance leaves it unchanged.
     */
    public static Application instance = null;
    public static final String TAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, Application.class);

    public Application() {
        if (instance == null) {
            instance = this;
        }
    }

    @Override
    public void onCreate() {
        boolean booleanValue;
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            Utility.zlogW(TAG, "Failed to initialize ... application context is required");
        } else {
            Properties properties = LifecycleActionManager.getProperties(applicationContext);
            if (properties != null) {
                // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing
                // key gives false. With no properties at all, monitoring defaults to true.
                booleanValue = Boolean.valueOf(properties.getProperty("DTXInstrumentLifecycleMonitoring"));
            } else {
                booleanValue = true;
            }
            // The new manager is not kept in a local; the following lines reach it through
            // getInstance().
            new LifecycleActionManager(applicationContext, booleanValue);
            if (booleanValue) {
                ActivityLifecycleHandler handler = LifecycleActionManager.getInstance().activityListener;
                Utility.zlogI(ActivityLifecycleHandler.logTag, String.format("%s startup begins", AdkSettings.applName));
                if (LifecycleActionManager.getInstance().isAppStartActionEnabled()) {
                    String loadingName = StringHelper.listToStringBuilder("Loading ").append(AdkSettings.applName).toString();
                    AutoUemAction autoUemAction = AutoUemAction.getAutoUemAction();
                    // An existing AutoUemAction is reused; otherwise one named "Loading
                    // <applName>" is created with 0L. Its timer is cancelled whenever an action
                    // exists.
                    if (autoUemAction == null) {
                        autoUemAction = AutoUemAction.createAutoUemAction(loadingName, 0L);
                    }
                    if (autoUemAction != null) {
                        autoUemAction.cancelTimer();
                    }
                    // With isRuxit the name is just applName; otherwise it is prefixed with
                    // "AppStart ".
                    LcAction action = LcAction.createAction(StringHelper.listToStringBuilder(AdkSettings.getInstance().isRuxit ? "" : "AppStart ")
                            .append(AdkSettings.applName).toString(), autoUemAction);
                    action.setLcEventType(5);
                    action.setApplicationName(AdkSettings.applName);
                    LifecycleActionManager.actionsByKey.put("AppStartAction", action);
                    LifecycleActionManager.actionStack.add(action);
                }
                handler.appStarting = true;
            }
            // The Callback hook is invoked only when properties were found, independent of the
            // monitoring flag. Any reflection failure is logged and startup continues.
            if (properties != null) {
                try {
                    Class.forName("com.cpwr.apm.common.android.adk.Callback").getDeclaredMethod("onCreate", new Class[]{android.app.Application.class}).invoke(null, new Object[]{this});
                } catch (Exception e) {
                    Utility.zlogE(TAG, "Failed to initialize auto instrument's callback class", e);
                }
            }
        }
        super.onCreate();
    }
}
