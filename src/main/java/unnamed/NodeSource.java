package unnamed;

import java.util.Set;

/**
 * Resolves the nodes it owns; registry holds the sources of its group by name.
 */
public abstract class NodeSource {
    public Registry registry;

    public abstract Object resolveNode(NodeKey key, Set first, Set second, Set third, int depth, Set visited);
}
