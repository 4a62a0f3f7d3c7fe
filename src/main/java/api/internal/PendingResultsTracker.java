/*
 * Keeps a weakly referenced, synchronized set of pending results, so results no longer reachable
 * elsewhere drop out on their own. cancelAll works on an array snapshot, so entries can be removed
 * while looping. For each result it clears result.g and, under result.a, calls result.b() when
 * result.c holds null or result.n is false. It then drops the result from the set only when
 * result.k reads true.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultsTracker {
    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");

    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public final ResultRemover resultRemover = new PendingResultRemover2(this);

    public final void cancelAll() {
        BasePendingResult<?>[] results = (BasePendingResult<?>[]) this.pendingResults.toArray(new BasePendingResult[0]);
        for (BasePendingResult<?> result : results) {
            result.g.set(null);

            boolean isCanceled;
            synchronized (result.a) {
                if (result.c.get() == null || !result.n) {
                    result.b();
                }
                synchronized (result.a) {
                    isCanceled = result.k;
                }
            }

            if (isCanceled) {
                this.pendingResults.remove(result);
            }
        }
    }
}
