/*
 * Pairs a DHParameters key with the inherited flag; two items are equal exactly when their keys
 * are equal or both null, whatever their subclasses or flags.
 */
package unnamed;

import org.bouncycastle.crypto.params.DHParameters;

public abstract class AbstractKeyedItem extends BaseFlag {
    /**
     * Ключ.
     */
    public final DHParameters key;

    public AbstractKeyedItem(boolean b, DHParameters key) {
        super(b);
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AbstractKeyedItem)) return false;

        DHParameters key = ((AbstractKeyedItem) obj).key;
        DHParameters mKey = this.key;

        return mKey == null ? key == null : mKey.equals(key);
    }

    @Override
    public int hashCode() {
        // Seeds 0 when flag is set and 1 otherwise, then XORs in the key's hash when there is one.
        int i = 1;
        if (flag) i = 0;

        DHParameters key = this.key;
        if (key != null) i ^= key.hashCode();

        return i;
    }
}
