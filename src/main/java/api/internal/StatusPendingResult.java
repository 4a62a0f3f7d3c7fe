package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A pending result whose result is the status itself.
 */
public class StatusPendingResult extends BasePendingResult {

    public StatusPendingResult(GoogleApiClient apiClient) {
        super(apiClient);
    }

    /**
     * Uses the given status as the result.
     */
    @Override
    public Result c(Status status) {
        // The failure status itself serves as the result, so a failed call still yields a Status.
        return status;
    }
}
