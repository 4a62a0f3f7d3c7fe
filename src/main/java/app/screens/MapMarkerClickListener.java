package app.screens;

import at.melnemex.mbanking.fragments.MapFragment;

import app.maps.GoogleMapWrapper;
import app.maps.model.MapMarker;

/**
 * Stateless marker listener shared through one instance.
 */
public final class MapMarkerClickListener implements GoogleMapWrapper.OnMarkerClickListener {
    public static final MapMarkerClickListener INSTANCE = new MapMarkerClickListener();

    private MapMarkerClickListener() {
    }

    @Override
    public final boolean onMarkerClick(MapMarker mapMarker) {
        MapFragment.alwaysAllow(mapMarker);
        // Returning true marks the click as handled.
        return true;
    }
}
