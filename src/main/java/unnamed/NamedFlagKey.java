/*
 * Concrete FlagKey that passes its key and default value straight through.
 */
package unnamed;

public final class NamedFlagKey extends FlagKey {

    public NamedFlagKey(String key, boolean defValue) {
        super(key, defValue);
    }
}
