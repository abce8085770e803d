/*
 * Keeps ArrayMap's entry count in the public field size, which is refreshed after put, putAll,
 * removeAt and clear.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An ArrayMap whose size stays readable as a field; getKey and getValue read by index.
 */
public class RequestQueue extends ArrayMap {
    /**
     * The field is current only after one of the overridden mutators has run; the map's own size()
     * is the authoritative value.
     */
    public int size;

    public RequestQueue(int capacity) {
        super(capacity);
    }

    public Object getKey(int index) {
        return keyAt(index);
    }

    public Object getValue(int index) {
        return valueAt(index);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        // The count is read after the insert, so putting an existing key returns its old value and
        // leaves size unchanged.
        size = size();
        return old;
    }

    @Override
    public void putAll(SimpleArrayMap map) {
        super.putAll(map);
        size = size();
    }

    @Override
    public Object removeAt(int index) {
        Object old = super.removeAt(index);
        size = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }
}
