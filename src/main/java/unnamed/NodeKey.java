/*
 * Identifies a node by group and name, so two keys with equal parts are equal, hash alike and can
 * key maps.
 */
package unnamed;

/**
 * A node named within its group.
 */
public class NodeKey {
    public final String group;
    public final String name;

    public NodeKey(String group, String name) {
        this.group = group;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Because the check is instanceof, an instance of a subclass of NodeKey with equal parts
        // counts as equal.
        if (!(other instanceof NodeKey)) {
            return false;
        }
        NodeKey key = (NodeKey) other;
        return Equality.areEqual(group, key.group) && Equality.areEqual(name, key.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(group, name);
    }
}
