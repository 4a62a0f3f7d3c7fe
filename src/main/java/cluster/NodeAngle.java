/*
 * Immutable pairing of a node with an angle, ordered by AngleComparator.
 */
package cluster;

public class NodeAngle {
	
	public final Node node;
	public final double angle;

	public NodeAngle(Node node, double angle) {
		this.node = node;
		this.angle = angle;
	}
}
