/*
 * Abstract wrapper over android.app.AliasActivity that reports nine lifecycle callbacks to the
 * LifecycleActionManager's activity listener before the framework handles them. Each override
 * checks that lifecycle monitoring is active, forwards this activity to the listener method for
 * that event, and then calls the superclass. An alias activity that extends it is reported the
 * same way as the other activity bases.
 */
package com.dynatrace.android.app;

import android.os.Bundle;

import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

import lifecycle.LifecycleActionManager;

public abstract class AliasActivity extends android.app.AliasActivity {
    @Override
    public void onCreate(Bundle bundle) {
        // When monitoring is inactive the listener is skipped entirely and only super runs. The
        // singleton is looked up twice per callback, once for the check and once for the listener.
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityCreate(this);
        }
        // The report precedes super, so the listener runs before the framework's onCreate work.
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            // onDestroy reports through the general handleLifecycleState entry with the
            // onActivityDestroy state rather than through a per-event method.
            LifecycleActionManager.getInstance().activityListener.handleLifecycleState(this, LcDataConstants.LcState.onActivityDestroy);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityPause(this);
        }
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityPostCreate(this);
        }
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityPostResume(this);
        }
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityRestart(this);
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityResume(this);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityStart(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityStop(this);
        }
        super.onStop();
    }
}
