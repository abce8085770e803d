package unnamed;

/** Loads a value for its target when asked. */
public interface TargetLoader {
    Object load() throws Exception;
}
