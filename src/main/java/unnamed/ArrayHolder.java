package unnamed;

/**
 * A set kept in an array: its first size values are the elements.
 */
public class ArrayHolder {
    public Object[] values = new Object[0];
    public int size;

    public Object removeAt(int index) {
        Object old = values[index];
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        values[--size] = null;
        return old;
    }
}
