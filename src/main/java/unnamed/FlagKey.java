package unnamed;

/**
 * The key of a boolean setting and the value it has until one is stored.
 */
public class FlagKey {
    public final String key;
    public final boolean defValue;

    public FlagKey(String key, boolean defValue) {
        this.key = key;
        this.defValue = defValue;
    }
}
