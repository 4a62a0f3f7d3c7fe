package finder;

/**
 * The activity hosting a finder list: a registered screen is given the host's click listener, so
 * the host learns which point of interest was picked.
 */
public interface PoiRegistryHost {

    /**
     * The host adds its click listener to the registered screen; unregister the screen when it
     * goes away.
     */
    void registerPoiListener(PoiDataListener screen);

    void unregisterPoiListener(PoiDataListener screen);
}
