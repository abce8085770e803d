package unnamed;

/**
 * Finds items by key in its registry; createMissing makes a new item for an unknown key.
 */
public class LookupResolver {
    public final Registry registry;
    public final boolean createMissing;

    public LookupResolver(Registry registry, boolean createMissing) {
        this.registry = registry;
        this.createMissing = createMissing;
    }
}
