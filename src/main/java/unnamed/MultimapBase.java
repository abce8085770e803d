package unnamed;

import java.util.Map;

/**
 * A multimap kept as a map from each key to the collection of its values; totalSize counts the
 * values of all keys.
 */
public abstract class MultimapBase {
    public final Map map;
    public int totalSize;

    public MultimapBase(Map map) {
        this.map = map;
    }
}
