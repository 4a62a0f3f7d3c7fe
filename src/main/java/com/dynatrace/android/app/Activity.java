/*
 * Abstract base activity that reports nine lifecycle callbacks to the listener held by the
 * LifecycleActionManager singleton, then hands each one to android.app.Activity. A subclass gets
 * this reporting by extending it in place of the framework class. Every override follows one
 * pattern: check that lifecycle monitoring is active, pass this activity to the listener's
 * matching method, then call super.
 */
package com.dynatrace.android.app;

import android.os.Bundle;

import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;

import lifecycle.LifecycleActionManager;

public abstract class Activity extends android.app.Activity {
    @Override
    public void onCreate(Bundle bundle) {
        // The active check is repeated on every callback, so with monitoring off only the super
        // call runs. getInstance() is called a second time to reach the listener.
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            LifecycleActionManager.getInstance().activityListener.onActivityCreate(this);
        }
        // super comes after the report, so the listener sees each event before the framework's own
        // handling of it.
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (LifecycleActionManager.getInstance().isLifecycleActive()) {
            // Destroy has no dedicated listener method. It goes through handleLifecycleState with
            // the onActivityDestroy constant.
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
