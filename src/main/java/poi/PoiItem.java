package poi;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point of interest of the finder (an ATM or a branch): where it is, how far away, and the
 * text the finder searches in.
 */
public interface PoiItem {

    enum PoiType {
        ATM,
        BRANCH
    }

    /**
     * Distance is the one value set from outside, through setDistance.
     */
    long getDistance();

    LatLng getLatLng();

    long getNumericId();

    PoiType getPoIType();

    String getSearchText();

    String getUid();

    void setDistance(long distance);
}
