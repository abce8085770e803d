package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/**
 * The multimap seen as a map from key to its value collection.
 */
public class EntryMapView {
    public final MultimapBase multimap;
    public final Map backingMap;

    public EntryMapView(MultimapBase multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    public Map.Entry wrapEntry(Map.Entry entry) {
        return new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue());
    }
}
