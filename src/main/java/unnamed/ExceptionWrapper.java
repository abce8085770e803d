package unnamed;

/**
 * Wraps a failure in the exception type of its protocol layer, unless it is one already.
 */
public interface ExceptionWrapper {
    Throwable wrapException(Throwable error);
}
