package unnamed;

/**
 * A task that gives a value when it runs.
 */
public interface ValueSupplier {
    Object call();
}
