/*
 * Declares membership operations for items in a node, plus its attachment state and a way to reach
 * the root node.
 */
package app.tree;

public interface TreeNode {

    void attach(TreeItem item);

    boolean isAttached();

    boolean contains(TreeItem item);

    boolean canAdd(TreeItem item);

    void remove(TreeItem item);

    boolean isValid(TreeItem item);

    TreeNode getRoot();

}
