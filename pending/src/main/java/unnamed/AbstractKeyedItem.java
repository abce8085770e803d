package unnamed;

public abstract class AbstractKeyedItem extends BaseFlag {
    /**
     * Ключ.
     */
    public final KeyType key;

    public AbstractKeyedItem(boolean b, KeyType key) {
        super(b);
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the key, and two null keys are equal. The flag is not compared.
        if (!(obj instanceof AbstractKeyedItem)) return false;

        KeyType key = ((AbstractKeyedItem) obj).key;
        KeyType mKey = this.key;

        return mKey == null ? key == null : mKey.equals(key);
    }

    @Override
    public int hashCode() {
        int i = 1;
        if (flag) i = 0;

        KeyType key = this.key;
        if (key != null) i ^= key.hashCode();

        return i;
    }
}
