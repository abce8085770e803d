package unnamed;

import java.util.HashMap;

/**
 * Entries by name, and the registries of other groups by group name.
 */
public class Registry {
    public final HashMap entries = new HashMap();
    public final HashMap groups = new HashMap();

    public ResolvedItem find(String name) {
        return (ResolvedItem) entries.get(name);
    }

    public Object get(String name) {
        return entries.get(name);
    }

    public Registry forKey(NodeKey key) {
        return (Registry) groups.get(key.group);
    }
}
