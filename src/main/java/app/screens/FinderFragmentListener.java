/*
 * Keeps a FinderFragment reference for a GoogleMap.Listener; it adds no methods of its own.
 */
package app.screens;

import at.melnemex.mbanking.fragments.FinderFragment;

import com.google.android.gms.maps.GoogleMap;

public class FinderFragmentListener implements GoogleMap.Listener {

    public final FinderFragment fragment;
    public FinderFragmentListener(FinderFragment fragment) {
        this.fragment = fragment;
    }
}
