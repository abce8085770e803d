package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Counts the folders and files inside a folder off the main thread: the counts are cached, and a
 * folder being counted is not counted again meanwhile.
 */
public final class DirectorySizeLoader {
    public static final Map<FileItem2, ScanResult> cache = new ConcurrentHashMap<>();
    public static final Set<FileItem2> pending = new HashSet<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private DirectorySizeLoader() {
    }

    // A folder already counted is answered at once; one being counted is not counted again.
    public static void load(FileItem2 path, ResultListener2 listener) {
        ScanResult result = cache.get(path);
        if (result != null) {
            listener.onScanResult(result);
            return;
        }
        synchronized (pending) {
            if (!pending.add(path)) {
                return;
            }
        }
        executor.execute(new ActionTask(path, listener, (byte) 8));
    }
}
