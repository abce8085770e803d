package unnamed;

/**
 * Holds a value that is set after the holder is handed on, such as a dialog's view.
 */
public final class ObjectHolder {
    public Object value;
}
