package cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import camera.CameraUpdates;
import listeners.FinderMarkerClickListener;
import maps.GoogleMapWrapper;
import maps.model.MapMarker;
import mathutil.MathUtils;
import util.CommonUtils;

/**
 * The main class for managing layers of clustered nodes on the map.
 *
 */
public class ClusterLayerManager implements GoogleMapWrapper.MapListener {

	public static interface ClusterClickListener extends GoogleMapWrapper.MarkerClickListener { }

	public ClusterClickListener clickListener;

	public final GoogleMapWrapper map;
	public final List<MapLayer> layers;

	/**
	 * Initialize the cluster manager with a {@link GoogleMapWrapper} instance.
	 *
	 * @param map the map that shows the layers
	 */
	public ClusterLayerManager(GoogleMapWrapper map) {
		if (map == null)
			throw new IllegalArgumentException("The GoogleMap instance must not be null. Check for Google Play Service availability.");

		this.layers = new ArrayList<MapLayer>();
		this.map = map;

		// Clicks on cluster markers are handled here; other markers go straight to clickListener.
		map.setMarkerClickListener(new GoogleMapWrapper.MarkerClickListener() {
			@Override
			public boolean onMarkerClick(MapMarker marker) {
				if (clickListener != null) {

					// First locate the cluster for this marker (if any)
					Cluster cluster = null;
					for (MapLayer layer : layers) {
						Cluster foundCluster = layer.clustersByMarker.get(marker);
						if (foundCluster != null) {
							cluster = foundCluster;
							break;
						}
					}

					if (cluster == null) {
						return clickListener.onMarkerClick(marker);
					}

					// clickListener must be a FinderMarkerClickListener, or this cast throws.
					FinderMarkerClickListener finderListener = (FinderMarkerClickListener) clickListener;
					if (cluster.size() > 1) {
						// Move the camera to the bounds of all nodes in the cluster
						GoogleMapWrapper targetMap = finderListener.owner.map;
						double south = Double.POSITIVE_INFINITY;
						double north = Double.NEGATIVE_INFINITY;
						double east = Double.NaN;
						double west = Double.NaN;
						for (Node node : cluster.nodes) {
							LatLng position = new LatLng(node.getNodeLatitude(), node.getNodeLongitude());
							south = Math.min(south, position.latitude);
							north = Math.max(north, position.latitude);
							double longitude = position.longitude;
							// The longitude range may cross ±180, shown by west being greater than
							// east.
							if (Double.isNaN(west)) {
								west = longitude;
							} else {
								boolean inside = west <= east
										? west <= longitude && longitude <= east
										: west <= longitude || longitude <= east;
								if (inside) {
									continue;
								}
								// Widen the longitude range on the side that needs the smaller extension
								if (MathUtils.wrapDifference(west, longitude, 360.0, 360.0) < MathUtils.wrapDifference(longitude, east, 360.0, 360.0)) {
									west = longitude;
									continue;
								}
							}
							east = longitude;
						}
						// Cannot fail here, since a cluster of more than one node supplies points.
						CommonUtils.checkState(!Double.isNaN(west), "no included points");
						targetMap.moveCamera(CameraUpdates.newLatLngBounds(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 64));
						// Consuming the click after zooming to the cluster's nodes.
						return true;
					}
					// Single-node clusters return false and leave the click unhandled.
					return false;
				} else {
					return false;
				}
			}
		});
	}

	public ClusterLayerManager addLayer(MapLayer layer) {
		if (layer == null)
			throw new IllegalArgumentException("Layer must not be null.");
		// Redraw reads the map through this link, so layers must be added before redrawing.
		layer.manager = this;
		layers.add(layer);
		return this;
	}


}
