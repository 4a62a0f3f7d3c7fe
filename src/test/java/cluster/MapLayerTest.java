/*
 * Drives a MapLayer through ClusterLayerManager on a GoogleMap whose delegate is a dynamic proxy,
 * so nothing renders and each added MarkerOptions is only recorded. onCameraIdle starts a redraw
 * that clusters the layer's nodes in the visible region. The test waits for the layer's redrawing
 * flag to clear, then checks the markers produced and the layer's two lookup maps.
 */
package cluster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clustering.Clusterer;

@RunWith(RobolectricTestRunner.class)
public class MapLayerTest {

    /**
     * Builds a Node from captured values, giving the clusterer just an id and a position.
     */
    static Node node(long id, double lat, double lng) {
        return new Node() {
            public long getNodeId() { return id; }
            public double getNodeLatitude() { return lat; }
            public double getNodeLongitude() { return lng; }
        };
    }

    /** The map host: Austria in view at zoom 6.5 (as the finder opens), markers only counted. */
    static GoogleMap austriaMap(List<MarkerOptions> added) {
        LatLngBounds austria = new LatLngBounds(new LatLng(46.3, 9.5), new LatLng(49.0, 17.2));
        // Only getVisibleRegion gets an answer here, and every other projection call returns null.
        // The region's four corners are the bounds' southwest, (46.3, 17.2), (49.0, 9.5) and
        // northeast, which matches the Austria box.
        IProjectionDelegate projection = (IProjectionDelegate) Proxy.newProxyInstance(
                MapLayerTest.class.getClassLoader(), new Class[]{IProjectionDelegate.class},
                (p, m, a) -> m.getName().equals("getVisibleRegion")
                        ? new VisibleRegion(austria.southwest, new LatLng(46.3, 17.2), new LatLng(49.0, 9.5), austria.northeast, austria)
                        : null);
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(
                MapLayerTest.class.getClassLoader(), new Class[]{IGoogleMapDelegate.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getProjection": return projection;
                        case "getCameraPosition": return CameraPosition.fromLatLngZoom(new LatLng(47.2, 13.2), 6.5f);
                        case "addMarker":
                            added.add((MarkerOptions) a[0]);
                            // Each added marker is itself a proxy. Its boolean methods are true
                            // only when the argument is the same proxy, and its int methods return
                            // its identity hash, so each marker equals only itself and hashes
                            // consistently as a map key.
                            return Proxy.newProxyInstance(MapLayerTest.class.getClassLoader(), new Class[]{zzt.class},
                                    (mp, mm, ma) -> mm.getReturnType() == boolean.class ? (Object) (ma != null && ma[0] == mp)
                                            : mm.getReturnType() == int.class ? (Object) System.identityHashCode(mp) : null);
                        default: return null;
                    }
                });
        return new GoogleMap(delegate);
    }

    @Test
    public void nearbyNodesShareOneMarkerAndDistantOnesGetTheirOwn() throws Exception {
        List<MarkerOptions> added = new ArrayList<>();
        ClusterLayerManager manager = new ClusterLayerManager(austriaMap(added));
        MapLayer layer = new MapLayer("atm");
        // the finder's setting: no clustering from zoom 15, join within a 1/18 of the viewport diagonal
        layer.setClusterer(new Clusterer(15f, 18.0));
        layer.setMarkerGenerator(cluster -> new MarkerOptions().title(String.valueOf(cluster.size())));
        manager.addLayer(layer);
        layer.addNode(node(1, 48.2082, 16.3738))   // Vienna, Stephansplatz
                .addNode(node(2, 48.2100, 16.3600)) // about 1 km away
                .addNode(node(3, 47.0707, 15.4395)) // Graz
                .addNode(node(4, 52.5200, 13.4050)); // Berlin, out of view

        manager.onCameraIdle();
        // Polls the redrawing flag up to 500 times with 10 ms sleeps, about 5 s in all. The main
        // looper is idled on each pass so that posted work can run.
        for (int i = 0; i < 500 && layer.redrawing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The two Vienna nodes are about 1 km apart, well inside 1/18 of the viewport diagonal, so
        // they form one cluster titled "2" at node 1's position. Graz stays alone. Berlin, at
        // 52.52, lies north of the 49.0 bound and gets no marker.
        assertEquals(2, added.size());
        assertEquals("2", added.get(0).getTitle());
        assertEquals(new LatLng(48.2082, 16.3738), added.get(0).getPosition());
        assertEquals("1", added.get(1).getTitle());
        assertEquals(new LatLng(47.0707, 15.4395), added.get(1).getPosition());
        assertEquals(2, layer.clustersByMarker.size());
        assertEquals(2, layer.markersById.size());
    }
}
