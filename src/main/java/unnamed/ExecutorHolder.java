package unnamed;

/**
 * ThemeHelper's companion instance. showMessage reads it before it posts to the main executor,
 * which loads ThemeHelper first; it holds no state of its own.
 */
public final class ExecutorHolder {
}
