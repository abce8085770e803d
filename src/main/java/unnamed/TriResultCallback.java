package unnamed;

/**
 * Gets a result of three parts; the update check reports (release, whether it is new, error).
 */
public interface TriResultCallback {
    Object onResult(Object first, Object second, Object third);
}
