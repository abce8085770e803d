package unnamed;

/**
 * Hears, on the main thread, what a folder holds once DirectorySizeLoader has counted it.
 */
public interface ResultListener2 {
    void onScanResult(ScanResult result);
}
