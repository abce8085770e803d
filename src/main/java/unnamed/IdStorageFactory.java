package unnamed;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the stable id lookup of each child of a concatenated list, by the list's stable id mode
 * (see AdapterConfig).
 */
public final class IdStorageFactory {
    public final int mode;
    private long nextId;

    public IdStorageFactory(int mode) {
        this.mode = mode;
    }

    public Lookup create() {
        return new Lookup();
    }

    public final class Lookup {
        private final LongSparseArray<Long> globalIds = new LongSparseArray<>();

        public long toGlobalStableId(long localId) {
            if (mode == 1) {
                return RecyclerView.NO_ID;
            }
            if (mode != 0) {
                return localId;
            }
            Long globalId = globalIds.get(localId);
            if (globalId == null) {
                globalId = nextId++;
                globalIds.put(localId, globalId);
            }
            return globalId;
        }
    }
}
