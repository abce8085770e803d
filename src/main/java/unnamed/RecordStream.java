package unnamed;

/**
 * The saved state that a view carries while its animator runs.
 */
public interface RecordStream {
}
