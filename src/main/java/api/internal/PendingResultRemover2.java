/*
 * A ResultRemover that deletes a pending result from its owning tracker's synchronized set of
 * pending results.
 */
package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover2 implements ResultRemover {
    public final PendingResultsTracker owner;

    public PendingResultRemover2(PendingResultsTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void remove(BasePendingResult<?> result) {
        owner.pendingResults.remove(result);
    }
}
