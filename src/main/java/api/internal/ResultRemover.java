package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * An object to enable removing results from a
 * PendingResultsTracker.
 */
public interface ResultRemover {
    /**
     * Remove a specific result that was linked from a tracker.
     */
    void remove(BasePendingResult<?> result);
}
