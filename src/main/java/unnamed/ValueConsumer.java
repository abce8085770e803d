package unnamed;

/**
 * Takes a value handed to it.
 */
public interface ValueConsumer {
    void accept(Object value);
}
