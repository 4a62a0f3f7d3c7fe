package mapping;

/**
 * A point the map places by id and coordinates.
 */
public interface MapNode {

    long getNodeId();

    double getNodeLatitude();

    double getNodeLongitude();
}
