package finder;

import at.melnemex.mbanking.interfaces.FinderCom;

/**
 * Told which point of interest the user picked in a finder list.
 */
public interface PoiClickListener {

    /**
     * Gets the picked point's id.
     */
    void onPoiClicked(FinderCom.PoIId poi);
}
