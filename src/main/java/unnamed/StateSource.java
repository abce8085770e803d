package unnamed;

/**
 * Something whose current state is handed to a consumer when asked.
 */
public interface StateSource {
    Object currentState();
}
