package maps.internal;

import android.os.IInterface;

/**
 * Listener for camera position change event.
 */
public interface CameraChangeListener extends IInterface {
}
