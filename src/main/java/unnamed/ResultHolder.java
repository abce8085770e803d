package unnamed;

/**
 * A result that is already known, to be handed on later.
 */
public final class ResultHolder {
    public Object value;

    public Object result() {
        return value;
    }
}
