package cluster;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import at.melnemex.mbanking.fragments.FinderFragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.lzma.JsonUtil;
import clustering.Clusterer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One set of nodes, clustered and drawn by at most one RedrawTask at a time.
 */
public class MapLayer {

	public interface RedrawListener {
	}

	public final String name;

	public ClusterLayerManager manager;
	public RedrawListener listener;
	public NodeFilter filter;

	public final List<Node> nodes;
	public List<Node> visibleNodes;

	public Clusterer clusterer;
	public ClusterMarkerGenerator markerGenerator;
	public boolean enabled;
	public boolean debugging;

	public boolean redrawing = false;
	public boolean redrawQueued = false;

	public final Map<Long, Marker> markersById;
	public final Map<Marker, Cluster> clustersByMarker;

	public MapLayer(String name) {
		this.name = name;

		nodes = new ArrayList<Node>();
		markersById = new HashMap<Long, Marker>();
		clustersByMarker = new HashMap<Marker, Cluster>();

		enabled = true;
		debugging = false;
	}

	public MapLayer addNode(Node node) {
		if (node == null)
			throw new IllegalArgumentException("The node must not be null");
		// Every access to nodes locks on the list itself, including background filtering.
		synchronized (nodes) {
			nodes.add(node);
		}

		return this;
	}

	public List<Node> getNodes() {
		synchronized (nodes) {
			// Returns the live list; the lock ends on return, so callers iterating must lock it
			// themselves.
			return nodes;
		}
	}

	/**
	 * Redraw the layer and trigger clustering. This method must be called after
	 * creating the layer, otherwise it won't be visible on the map client-side.
	 */
	@SuppressLint("NewApi")
	public MapLayer redraw2() {

	    if (clusterer == null)
            throw new RuntimeException("Assign a Clusterer via setClusterer before calling redraw().");

        // Both collaborators are required; redraw fails fast without them.
        if (markerGenerator == null)
            throw new RuntimeException("Assign a MarkerGenerator via setMarkerGenerator before calling redraw().");

        // If there are no nodes we don't need to do anything.
        if (nodes.size() == 0)
            return this;
		
		// Needs manager, set by ClusterLayerManager.addLayer, before the first redraw.
		GoogleMap map = manager.map;
		
		// Calls during a running redraw collapse into one queued redraw started from
		// onPostExecute.
		if (!redrawing) {
			redrawing = true;
			RedrawTask task = new RedrawTask(map);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			redrawQueued = true;
		}

		return this;
	}

	public MapLayer setClusterer(Clusterer clusterer) {
		this.clusterer = clusterer;
		return this;
	}

	public MapLayer setMarkerGenerator(ClusterMarkerGenerator markerGenerator) {
		this.markerGenerator = markerGenerator;
		return this;
	}

	public abstract static class MarkerUpdate {
	}

	public static class AddMarkerUpdate extends MarkerUpdate {
		public final long clusterId;
		public final MarkerOptions options;
		public final Cluster cluster;

		public AddMarkerUpdate(long clusterId, MarkerOptions options, Cluster cluster) {
			this.clusterId = clusterId;
			this.options = options;
			this.cluster = cluster;
		}
	}

	public static class RemoveMarkerUpdate extends MarkerUpdate {
		public final Marker marker;

		public RemoveMarkerUpdate(Marker marker) {
			this.marker = marker;
		}
	}

	public class RedrawTask extends AsyncTask<Void, MarkerUpdate, Boolean> {

		public final LatLngBounds bounds;
		public final float zoom;
		public final GoogleMap map;
		public final Map<Long, Marker> markers;
		private final Map<Marker, Cluster> markerClusters;
		
	    // Set only if debugging is enabled
        public long startTime;
        public long endTime;

		/**
		 * Bounds and zoom are captured now, so the task clusters the viewport as it was when the
		 * redraw began.
		 */
		public RedrawTask(GoogleMap map) {
			this.map = map;
			// Written by the background clustering and by marker additions on the UI thread alike.
			this.markers = Collections.synchronizedMap(new HashMap<Long, Marker>());
			this.markerClusters = Collections.synchronizedMap(new HashMap<Marker, Cluster>());

			// Remote failures surface as the unchecked RuntimeRemoteException.
			this.bounds = map.getProjection().getVisibleRegion().latLngBounds;
			this.zoom = map.getCameraPosition().zoom;
		}

		public final List<Node> filterVisible(List<Node> nodes, LatLngBounds bounds) {
			List<Node> filteredNodes = new ArrayList<Node>();
			for (Node n : nodes) {
				LatLng loc = new LatLng(n.getNodeLatitude(), n.getNodeLongitude());
				if (bounds.contains(loc)) {
					filteredNodes.add(n);
				}
			}
			return filteredNodes;
		}

		@Override
		protected Boolean doInBackground(Void... args) {

			List<Cluster> clusters = new ArrayList<Cluster>();

			// A disabled layer removes every current marker and, leaving markers empty, keeps none
			// for the next redraw.
			if (!enabled) {
			    // Remove all existing markers, don't add any new ones.
			    for (Marker m : markersById.values())
                    publishProgress(new RemoveMarkerUpdate(m));
		    } else {
                long start = 0;
                if (debugging) {
                    start = System.nanoTime();
                }

                // First reduce the nodes to the ones that are in the current viewport and match the filter criteria (if any).
                List<Node> filteredNodes;
                List<Node> inputNodes;

                synchronized (nodes) {
                    inputNodes = filterVisible(nodes, bounds);
                }

                if (debugging) {
                    long end = System.nanoTime();
                    String.format("Layer %s: Time for filtering the visible nodes %d -> %d: %.2fms", name, nodes.size(), inputNodes.size(), ((end - start) / 1000.0 / 1000.0));
                }

                if (filter != null) {
                    filteredNodes = filter.filterNodes(inputNodes);
                } else {
                    filteredNodes = inputNodes;
                }

                visibleNodes = filteredNodes;

                // Then create viewport clusters
                if (debugging)
                    start = System.nanoTime();

                // Nodes closer than this distance to a cluster's root join that cluster
                double maxDistance = JsonUtil.calculateHaversineDistance(bounds.northeast.latitude, bounds.northeast.longitude,
                        bounds.southwest.latitude, bounds.southwest.longitude) / clusterer.distanceDivisor;
                // At or above this zoom every visible node gets its own cluster.
                if (zoom >= clusterer.noClusteringZoom) {
                    clusters = new ArrayList<Cluster>();
                    for (Node node : filteredNodes) {
                        clusters.add(new Cluster(node));
                    }
                } else {
                    // The size is only a starting capacity.
                    clusters = new ArrayList<Cluster>(filteredNodes.size() / 8);
                    nodeLoop:
                    for (Node node : filteredNodes) {
                        double latitude = node.getNodeLatitude();
                        double longitude = node.getNodeLongitude();
                        for (Cluster cluster : clusters) {
                            if (JsonUtil.calculateHaversineDistance(latitude, longitude, cluster.latitude, cluster.longitude) <= maxDistance) {
                                cluster.nodes.add(node);
                                cluster.dirty = true;
                                continue nodeLoop;
                            }
                        }
                        clusters.add(new Cluster(node));
                    }
                }

                if (debugging) {
                    long end = System.nanoTime();
                    String.format("Layer %s: Time for clustering %d nodes: %.2fms", name, filteredNodes.size(), ((end - start) / 1000.0 / 1000.0));
                }

                // Diff the current marker list with the desired one from the clusters. Then publish the
                // markers that have to be added to the map.
                if (debugging) {
                    start = System.nanoTime();
                }

                // Collect the marker-to-cluster mapping for this redraw; it is applied on the UI thread.
                markerClusters.clear();

                for (Cluster c : clusters) {
                    // Recalculate clusterId if necessary (if the cluster has new elements added to it).
                    if (c.dirty) {
                        // Example: ids 5 and 9 give 2 * 103217 + 5 = 206439, then 206439 * 103217
                        // + 9 = 21308014272; long overflow wraps silently.
                        long newId = 0;
                        if (c.nodes.size() == 1) {
                            // If the cluster only contains a single node, we use the node's ID instead.
                            newId = c.root.getNodeId();
                        } else {
                            newId = c.nodes.size();
                            // Sort the nodes by nodeId so that the hash does not depend on the order of the nodes.
                            Collections.sort(c.nodes, Cluster.NODE_ID_COMPARATOR);
                            for (Node node : c.nodes) {
                                newId = newId * 103217 + node.getNodeId();
                            }
                        }
                        c.clusterId = newId;
                        c.dirty = false;
                    }

                    // Two clusters sharing an id in one redraw throw below.
                    long clusterId = c.clusterId;
                    if (markersById.containsKey(clusterId)) {
                        if (markers.containsKey(clusterId)) {
                            throw new RuntimeException("Marker for clusterId " + clusterId + " already exists");
                        } else {
                            // The marker was added as part of a previous redraw, so we'll keep it around.
                            markers.put(clusterId, markersById.get(clusterId));
                            markerClusters.put(markersById.get(clusterId), c);
                            markersById.remove(clusterId);
                        }
                    } else {
                        if (markers.containsKey(clusterId)) {
                            throw new RuntimeException("Marker for clusterId " + clusterId + " already exists");
                        } else {
                            // Need to add a new marker, we cannot reuse a previously created one.
                            MarkerOptions options = markerGenerator.createMarkerOptions(c);
                            options.position(new LatLng(c.root.getNodeLatitude(), c.root.getNodeLongitude()));
                            publishProgress(new AddMarkerUpdate(clusterId, options, c));
                        }
                    }
                }

                if (debugging) {
                    long end = System.nanoTime();
                    String.format("Layer %s: Time for publishing marker changes: %.2fms", name, ((end - start) / 1000.0 / 1000.0));
                }
			}

			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (debugging) {
				startTime = System.nanoTime();
			}
		}

		@Override
		protected void onProgressUpdate(MarkerUpdate... changes) {
			super.onProgressUpdate(changes);

			// publishProgress always sends one update, so only the first is read.
			MarkerUpdate change = changes[0];

			if (change instanceof AddMarkerUpdate) {
				AddMarkerUpdate m = (AddMarkerUpdate) change;
				// Runs on the UI thread, where the map may be changed.
				Marker marker = map.addMarker(m.options);
				markers.put(m.clusterId, marker);
				markerClusters.put(marker, m.cluster);
				clustersByMarker.put(marker, m.cluster);
			} else if (change instanceof RemoveMarkerUpdate) {
				RemoveMarkerUpdate remove = (RemoveMarkerUpdate) change;
				// After we have removed a marker, we don't add that marker to
				// the collection for the next redraw.
				remove.marker.remove();
				clustersByMarker.remove(remove.marker);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// Remove all markers that were not re-added
			for (Marker marker : markersById.values()) {
				marker.remove();
				clustersByMarker.remove(marker);
			}

			// Rebuild the marker-to-cluster mapping for this redraw.
			clustersByMarker.clear();
			clustersByMarker.putAll(markerClusters);

			markersById.clear();
			// The markers kept or added now become the baseline for the next diff.
			markersById.putAll(markers);

			if (debugging) {
				endTime = System.nanoTime();
				String.format("Layer %s: Total time for redraw: %.2fms", name, ((endTime - startTime) / 1000.0 / 1000.0));
			}

			// Must be cleared before the queued redraw, or redraw2 would only queue again.
			redrawing = false;

			if (redrawQueued) {
				redrawQueued = false;
				redraw2();
			} else if (listener != null) {
				// listener must be a FinderFragment, or this cast throws.
				FinderFragment fragment = (FinderFragment) listener;
				if (fragment.clusterManager != null) {
					fragment.onRedrawFinished();
				}
			}
		}
	}
}
