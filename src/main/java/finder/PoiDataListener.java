package finder;

/**
 * A finder screen that shows points of interest and reports clicks on them to the listeners added
 * here.
 */
public interface PoiDataListener {

    /**
     * Each listener added here is told of the clicks.
     */
    void addPoiListener(PoiClickListener listener);
}
