/*
 * Hook that turns a list of nodes into the list to keep.
 */
package cluster;

import java.util.List;

public interface NodeFilter {
	List<Node> filterNodes(List<Node> nodes);
}
