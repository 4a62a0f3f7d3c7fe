package listeners;

import at.melnemex.mbanking.fragments.FinderFragment;

import com.google.android.gms.maps.model.Marker;

import cluster.ClusterLayerManager;

/**
 * Marker clicks of the finder map. Clicks on cluster markers are handled by the layer manager,
 * which zooms the owner's map onto the cluster; this listener gets the clicks on other markers.
 */
public class FinderMarkerClickListener implements ClusterLayerManager.ClusterClickListener {

    public final FinderFragment owner;

    public FinderMarkerClickListener(FinderFragment owner) {
        this.owner = owner;
    }

    /**
     * Returning false leaves the map to select the marker, open its info window and move the
     * camera to it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Not handled here: the map's default marker behaviour runs.
        return false;
    }
}
