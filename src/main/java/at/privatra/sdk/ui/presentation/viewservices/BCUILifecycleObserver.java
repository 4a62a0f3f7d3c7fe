/*
 * Turns lifecycle start and stop events into a stream of foreground flags: ON_START pushes true
 * and ON_STOP pushes false. isForeground exposes the relay with consecutive duplicates removed.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;


import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;



public final class BCUILifecycleObserver implements LifecycleObserver {
    /**
     * A behavior relay replays its latest value to each new subscriber, so late subscribers see
     * the current state. Before the first event they receive nothing.
     */
    public final BehaviorRelay<Boolean> foreground;

    public BCUILifecycleObserver() {
        BehaviorRelay<Boolean> create = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "BehaviorRelay.create()");
        this.foreground = create;
    }

    public final Observable<Boolean> isForeground() {
        BehaviorRelay<Boolean> behaviorRelay = this.foreground;
        if (behaviorRelay != null) {
            return behaviorRelay.distinctUntilChanged();
        }
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {
        this.foreground.accept(Boolean.FALSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {
        this.foreground.accept(Boolean.TRUE);
    }
}
