package clustering;

/**
 * How a map layer groups its nodes: nodes nearer to a cluster's first node than the viewport's
 * diagonal divided by distanceDivisor join that cluster, and from noClusteringZoom on every node
 * stands alone.
 */
public class Clusterer {
    public final double distanceDivisor;
    public final float noClusteringZoom;

    /**
     * Argument order is zoom first, divisor second. A 1000 m viewport diagonal with divisor 10
     * joins nodes within 100 m.
     */
    public Clusterer(float noClusteringZoom, double distanceDivisor) {
        this.noClusteringZoom = noClusteringZoom;
        this.distanceDivisor = distanceDivisor;
    }
}
