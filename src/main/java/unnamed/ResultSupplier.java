package unnamed;

/**
 * A callback that stands for a function, which equals and hashCode go through.
 */
public interface ResultSupplier {
    CallbackDescriptor createCallback();
}
