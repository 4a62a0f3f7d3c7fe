/*
 * Marker interface for the binder callback that reports location changes.
 */
package maps.internal;

import android.os.IInterface;

public interface MyLocationChangeListener extends IInterface {
}
