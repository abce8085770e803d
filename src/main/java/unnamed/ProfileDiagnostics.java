package unnamed;

/**
 * Hears what the profile installer reports.
 */
public interface ProfileDiagnostics {
    void logDiagnostic();

    void logResult(int resultCode, Object exception);
}
