package unnamed;

/**
 * A two-argument function taking a StateCollector and a SuspendContinuation.
 */
public interface Transformer2 {
  Object apply(StateCollector stateCollector, SuspendContinuation continuation);

}
