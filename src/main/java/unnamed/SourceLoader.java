package unnamed;

/** Loads a value from its source when asked. */
public interface SourceLoader {
    Object load() throws Exception;
}
