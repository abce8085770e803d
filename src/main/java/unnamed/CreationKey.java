package unnamed;

/**
 * A key of the extras that a view model is created with.
 */
public interface CreationKey {
}
