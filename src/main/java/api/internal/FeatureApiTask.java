/*
 * An ApiTask that can tell, for each client connection, whether it is supported and which features
 * it needs, the latter possibly null.
 */
package api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureApiTask extends ApiTask {

    public FeatureApiTask(int featureId) {
        super(featureId);
    }

    public abstract boolean isSupported(GoogleApiManager.ApiConnection<?> client);

    @Nullable
    public abstract Feature[] getRequiredFeatures(GoogleApiManager.ApiConnection<?> client);
}
