package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The folders and files counted inside each folder, and the folders being counted now.
 */
public final class DirectorySizeLoader {
    public static final Map<FileItem2, ScanResult> cache = new ConcurrentHashMap<>();
    public static final Set<FileItem2> pending = new HashSet<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DirectorySizeLoader() {
    }
}
