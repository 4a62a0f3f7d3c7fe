package app.screens;

import at.melnemex.mbanking.fragments.FinderFragment;

import app.map.GoogleMapWrapper;

/**
 * Map listener that only holds the finder fragment it was created for.
 */
public class FinderFragmentListener implements GoogleMapWrapper.Listener {

    public final FinderFragment fragment;
    public FinderFragmentListener(FinderFragment fragment) {
        this.fragment = fragment;
    }
}
