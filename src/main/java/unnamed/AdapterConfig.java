package unnamed;

/**
 * How a concatenated list (CompositeAdapter's viewType 1) treats its children's stable ids: 0 each
 * child's ids are made unique across the list, 1 the list has none, any other they are kept as
 * they are.
 */
public final class AdapterConfig {
    public final int stableIdMode;

    public AdapterConfig(int stableIdMode) {
        this.stableIdMode = stableIdMode;
    }
}
