/*
 * Resolves a target node key by picking the NodeSource that owns it and delegating to that
 * source's resolveNode with the stored sets, depth and visited set. When the target shares the
 * stored key's group and name, the stored source is used. Otherwise the name is looked up in a
 * registry, and the target-specific registry is used when the groups differ. Mode 0 also returns
 * null when the target equals the stored key.
 */
package unnamed;

import java.util.Set;

public final class NodeResolver implements NodeLookup {
    public final NodeSource resolver;
    public final NodeKey key;
    public final Set first;
    public final Set second;
    public final Set third;
    public final int depth;
    public final Set visited;
    public final byte mode;

    public NodeResolver(NodeSource source, NodeKey nodeKey, Set set, Set set2, Set set3, int i, Set set4, byte b) {
        this.mode = b;
        this.resolver = source;
        this.key = nodeKey;
        this.first = set;
        this.second = set2;
        this.third = set3;
        this.depth = i;
        this.visited = set4;
    }

    @Override
    public final Object resolve(NodeKey target) {
        NodeKey key = this.key;
        NodeSource resolver = this.resolver;
        switch (this.mode) {
            case 0: {
                String str = target.name;
                // Example: a target in the same group with a different name is looked up in the
                // current source's registry, while a target in a different group goes through
                // registry.forKey(target) first.
                Registry f = Equality.areEqual(key.group, target.group) ^ true ? resolver.registry.forKey(target) : resolver.registry;
                if (!Equality.areEqual(key.group, target.group) || !Equality.areEqual(key.name, str)) {
                    resolver = (NodeSource) f.get(str);
                }
                if (key.equals(target)) {
                    return null;
                }
                return resolver.resolveNode(target, this.first, this.second, this.third, this.depth, this.visited);
            }
            default:
                String str2 = target.name;
                Registry f2 = Equality.areEqual(key.group, target.group) ^ true ? resolver.registry.forKey(target) : resolver.registry;
                if (!Equality.areEqual(key.group, target.group) || !Equality.areEqual(key.name, str2)) {
                    resolver = (NodeSource) f2.get(str2);
                }
                return resolver.resolveNode(target, this.first, this.second, this.third, this.depth, this.visited);
        }
    }
}
