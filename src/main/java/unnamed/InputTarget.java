package unnamed;

/**
 * The kind of a watch event.
 */
public final class InputTarget {
    public final String name;

    public InputTarget(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
