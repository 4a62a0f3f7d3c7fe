/*
 * Forwards each activity lifecycle callback to the service by posting a task object, which holds
 * this forwarder and the activity, onto service.executor, so the callback returns without doing
 * the work itself. Only the save-instance-state callback waits for a result: it hands its task a
 * ResultHolder and copies back any Bundle produced.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
  public final ServiceConnector service;

  public ActivityLifecycleForwarder(ServiceConnector service) {
    this.service = service;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    service.executor.execute(new ActivityCreatedTask(this, savedInstanceState, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    service.executor.execute(new ActivityDestroyedTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    service.executor.execute(new ActivityPausedTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    service.executor.execute(new ActivityResumedTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    ResultHolder result = new ResultHolder();
    service.executor.execute(new ActivitySaveInstanceStateTask(this, activity, result));
    // Blocks this callback for at most the 50L limit given to waitForResult; when that yields
    // null, outState is left as it was.
    Bundle resultBundle = result.waitForResult(50L);
    if (resultBundle != null) {
      outState.putAll(resultBundle);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    service.executor.execute(new ActivityStartedTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    service.executor.execute(new ActivityStoppedTask(this, activity));
  }
}
