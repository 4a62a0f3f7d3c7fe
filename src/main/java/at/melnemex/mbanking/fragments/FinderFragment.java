package at.melnemex.mbanking.fragments;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import cluster.ClusterLayerManager;
import cluster.MapLayer;

/**
 * The finder map as its cluster layers see it: the map they draw on, the layer manager, and the
 * listener a layer tells when a redraw has finished.
 */
public class FinderFragment extends Fragment implements MapLayer.RedrawListener {

    /**
     * Public and not set in this class; whoever sets up the cluster layers assigns the map and the
     * manager.
     */
    public GoogleMap map;

    public ClusterLayerManager clusterManager;

    /**
     * Called by a layer once its markers are on the map and no further redraw is queued. The
     * layers have already put every marker in place, so there is nothing left to do here.
     */
    public void onRedrawFinished() {
    }
}
