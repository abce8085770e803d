package unnamed;

/**
 * Storage of a hash map whose entries sit in slots; presenceArray holds a negative value for an
 * empty slot, and modCount counts the changes that iterators check against.
 */
public class MutableMapStore {
    public int[] presenceArray = new int[0];
    public int length;
    public int size;
    public int modCount;
    public boolean readOnly;

    public void checkIsMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public void removeEntryAt(int index) {
        presenceArray[index] = -1;
        size--;
        modCount++;
    }
}
