/*
 * Callback that builds the marker options shown for one cluster.
 */
package cluster;

import com.google.android.gms.maps.model.MarkerOptions;

public interface ClusterMarkerGenerator {
	MarkerOptions createMarkerOptions(Cluster cluster);
}
