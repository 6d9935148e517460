/*
 * Tree node that keeps leaf children and nested container nodes in two separate lists and finds a
 * child of either kind by its type number. Both lists start empty and are filled through the
 * public fields by other code; the timestamp is fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeNode extends TreeElement {

    public final long timestamp;
    public final ArrayList leaves;
    public final ArrayList containers;

    public TreeNode(int type, long timestamp) {
        super(type, 1);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Linear scan returning the first leaf whose type matches, so later duplicates are never
     * found; returns null when nothing matches or the list is empty.
     */
    public final LeafNode findLeaf(int i) {
        ArrayList arrayList = this.leaves;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            LeafNode leaf = (LeafNode) arrayList.get(index);
            if (leaf.type == i) {
                return leaf;
            }
        }
        return null;
    }

    /**
     * Same first-match rule as findLeaf, over the container list.
     */
    public final TreeNode findContainer(int i) {
        ArrayList arrayList = this.containers;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            TreeNode treeNode = (TreeNode) arrayList.get(index);
            if (treeNode.type == i) {
                return treeNode;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String tagName = TreeElement.typeName(this.type);
        String arrayToString = Arrays.toString(this.leaves.toArray());
        String containerList = Arrays.toString(this.containers.toArray());
        StringBuilder builder = new StringBuilder();
        // The container list is appended last, after the " containers: " label.
        MultiPurposeFactory1.concatFive(builder, tagName, " leaves: ", arrayToString, " containers: ");
        return builder.append(containerList).toString();
    }
}
