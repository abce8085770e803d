package unnamed;

/**
 * The collector downstream of a flow operator.
 */
public interface PasswordHolder extends StateCollector {
}
