/*
 * Contract for a host that stores LifecycleCallback objects under string tags, returns them by tag
 * and type, exposes its Activity, and starts activities for a result.
 */
package api.internal;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {

    <T extends LifecycleCallback> T getCallback(String tag, Class<T> type);

    void addCallback(String tag, @NonNull LifecycleCallback callback);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
