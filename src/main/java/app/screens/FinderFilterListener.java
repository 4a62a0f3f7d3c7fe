/*
 * Visibility filter for a MarkerCollection that holds its host FinderFragment; isVisible returns
 * false for every marker without consulting the fragment.
 */
package app.screens;

import at.melnemex.mbanking.fragments.FinderFragment;

import map.MarkerCollection;

import com.google.android.gms.maps.model.Marker;

public class FinderFilterListener implements MarkerCollection.VisibilityFilter {

    // host fragment
    public final FinderFragment fragment;

    public FinderFilterListener(final FinderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean isVisible(Marker mapMarker) {
        boolean visible = false;
    return visible;
    }
}
