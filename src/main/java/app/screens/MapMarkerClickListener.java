/*
 * Stateless singleton listener that passes each clicked marker to MapFragment.alwaysAllow and
 * returns true, which tells Google Maps the click is consumed, so the default camera move and info
 * window do not happen.
 */
package app.screens;

import at.melnemex.mbanking.fragments.MapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public static final MapMarkerClickListener INSTANCE = new MapMarkerClickListener();

    private MapMarkerClickListener() {
    }

    @Override
    public final boolean onMarkerClick(Marker mapMarker) {
        MapFragment.alwaysAllow(mapMarker);
        return true;
    }
}
