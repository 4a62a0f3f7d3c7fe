package cluster;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A group of nodes drawn as one marker, placed at its root node.
 */
public class Cluster {

	public static final NodeIdComparator NODE_ID_COMPARATOR = new NodeIdComparator();
	
// Every cluster must contain at least one node (the cluster "leader").
	public final Node root;

	/** The latitude of the cluster, taken from its root node **/
	public final double latitude;
	/** The longitude of the cluster, taken from its root node **/
	public final double longitude;

	/** The nodes contained in the cluster. At least 1 (the "root"). **/
	public final List<Node> nodes;

// Set to true when a node is added to this cluster, so that 
// we know to re-calculate the cluster ID.
	public boolean dirty;
	/**
	 * Stays -1 until the first redraw computes it, since dirty starts true.
	 */
	public long clusterId = -1;
	
	public Cluster(Node root) {

		if (root == null)
			throw new IllegalArgumentException("Cluster root node must not be null");
		
		this.root = root;

		// Fixed at construction, so nodes added later never move the cluster's position.
		this.latitude = root.getNodeLatitude();
		this.longitude = root.getNodeLongitude();

		nodes = new ArrayList<Node>();
		nodes.add(root);
		dirty = true;

	}

	public int size() {
		return nodes.size();
	}

	/**
	 * Sorts by ascending node id; anything other than a Node throws ClassCastException.
	 */
	public static class NodeIdComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			Node n1 = (Node) o1;
			Node n2 = (Node) o2;

			// Compares rather than subtracts, so large ids cannot overflow the result.
			if (n1.getNodeId() < n2.getNodeId())
				return -1;
			else if (n1.getNodeId() > n2.getNodeId())
				return 1;
			else
				return 0;
		}
	}		
}
