package cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import listeners.FinderMarkerClickListener;

/**
 * The main class for managing layers of clustered nodes on the map.
 *
 */
public class ClusterLayerManager implements GoogleMap.OnCameraIdleListener {

	public static interface ClusterClickListener extends GoogleMap.OnMarkerClickListener { }

	public ClusterClickListener clickListener;

	public final GoogleMap map;
	public final List<MapLayer> layers;

	/**
	 * Initialize the cluster manager with a {@link GoogleMapWrapper} instance.
	 *
	 * @param map the map that shows the layers
	 */
	public ClusterLayerManager(GoogleMap map) {
		if (map == null)
			throw new IllegalArgumentException("The GoogleMap instance must not be null. Check for Google Play Service availability.");

		this.layers = new ArrayList<MapLayer>();
		this.map = map;

		// Clicks on cluster markers are handled here; other markers go straight to clickListener.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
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
						GoogleMap targetMap = finderListener.owner.map;
						LatLngBounds.Builder builder = LatLngBounds.builder();
						for (Node node : cluster.nodes) {
							builder.include(new LatLng(node.getNodeLatitude(), node.getNodeLongitude()));
						}
						targetMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 64));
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

	@Override
	public void onCameraIdle() {
		// The camera came to rest: every layer clusters its nodes for the new viewport.
		for (MapLayer layer : layers) {
			layer.redraw2();
		}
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
