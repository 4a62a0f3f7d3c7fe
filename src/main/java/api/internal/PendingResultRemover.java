/*
 * Callback tied to one BasePendingResult: when a(Status) is called, it removes that result from
 * the registry's pendingResults map, whatever the status.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements c5.e_2.a_2 {
    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public PendingResultRemover(PendingResultRegistry registry, BasePendingResult result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void a(Status status) {
        registry.pendingResults.remove(result);
    }
}
