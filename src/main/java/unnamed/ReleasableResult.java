package unnamed;

/**
 * A result that is handed to its listener unless it has been released first. Not named Result,
 * which in this package would hide Kotlin's Result from the Kotlin files.
 */
public class ReleasableResult {
    public boolean released;
}
