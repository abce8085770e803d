package unnamed;

import android.media.MediaScannerConnection;

import java.io.File;

public final class MediaScanner {
    public static final ScanExecutor executor = new ScanExecutor();

    private MediaScanner() {
    }

    /**
     * Has the media store pick up a file that was written, or drop one that was removed: the same
     * scan does both, as it finds the path present or gone.
     */
    public static void scanFile(File file, boolean removed) {
        MediaScannerConnection.scanFile(ScalarMultiplier.getApplication(), new String[] {file.getPath()}, null, null);
    }
}
