/*
 * Tracks outstanding pending results and task sources in synchronized WeakHashMaps, each paired
 * with a Boolean flag. An entry drops out once its key is no longer strongly reachable. cancelAll
 * completes the chosen entries with one status but does not remove them.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<u6.j_2<?>, Boolean> taskSources = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean force, Status status) {
        Map pending;
        // Each map is copied while holding its own monitor, because iterating a synchronizedMap
        // needs manual locking. Results are then completed from the copies, outside the locks, so
        // removals made during completion cannot disturb the loop.
        synchronized (pendingResults) {
            pending = new HashMap<>(this.pendingResults);
        }

        Map tasks;
        synchronized (taskSources) {
            tasks = new HashMap<>(this.taskSources);
        }

        Iterator iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            // With force false, only entries flagged true are completed. Example: {r1:true,
            // r2:false} completes only r1, while force true completes both.
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).d(status);
            }
        }

        iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            // Task sources receive the same status, wrapped in c5.b_2 and passed to a(...).
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((u6.j_2) entry.getKey()).a(new c5.b_2(status));
            }
        }
    }
}
