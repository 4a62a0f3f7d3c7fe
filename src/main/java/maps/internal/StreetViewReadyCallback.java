package maps.internal;

import android.os.IInterface;

/**
 * Callback through which the street view panorama is delivered asynchronously.
 */
public interface StreetViewReadyCallback extends IInterface {
}
