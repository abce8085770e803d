package unnamed;

/**
 * A value that a ValueFunction hands back as it is.
 */
public interface MappedValue {
}
