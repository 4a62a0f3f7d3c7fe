/*
 * Read-only contract giving a mapped item its numeric id and coordinates.
 */
package cluster;

public interface Node {
	
	public long getNodeId();
	public double getNodeLatitude();
	public double getNodeLongitude();

}
