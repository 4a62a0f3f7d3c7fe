package app.config;

/**
 * The build flavours, found by the BuildConfig FLAVOR string; an unknown flavour is Default.
 */
public enum BuildFlavor {
    Default("default"),
    Integration("integration"),
    Production("production"),
    ProductionNoNonProd("productionNoNonProd");

    public final String flavor;

    BuildFlavor(String flavor) {
        this.flavor = flavor;
    }

    /**
     * Case is ignored, so "PRODUCTION" finds Production; a null flavour matches nothing because
     * equalsIgnoreCase(null) is false.
     */
    public static BuildFlavor findByFlavor(String flavor) {
        for (BuildFlavor buildFlavor : values()) {
            if (buildFlavor.flavor.equalsIgnoreCase(flavor)) {
                return buildFlavor;
            }
        }
        return Default;
    }
}
