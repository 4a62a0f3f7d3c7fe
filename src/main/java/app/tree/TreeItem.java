package app.tree;

/**
 * An item a {@link TreeNode} can hold.
 */
public interface TreeItem {
}
