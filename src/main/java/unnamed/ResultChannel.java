package unnamed;

import android.os.Looper;

import com.dravenex.hfiles.storage.Storage;

import java.io.IOException;
import java.util.Collection;

/**
 * The state of one kind of server operation of a form, pending until it runs. A run publishes
 * Started, then Success or Failure; the form sets it back to pending once it has shown the end.
 */
public final class ResultChannel extends MutableValue {
    public ResultChannel() {
        super(new PendingResult());
    }

    // Values set off the main thread are posted to it.
    @Override
    public void setValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * Tries the server: it is put in its registry's servers while its root is listed, so that the
     * provider logs in with what the form holds. A failure is thrown.
     */
    public static void tryServer(Storage server, Collection servers) throws IOException {
        synchronized (servers) {
            servers.add(server);
        }
        try {
            FileItem2 root = server.getPath();
            FileSystemProviders.forScheme(root.fileSystem.scheme).list(root);
        } finally {
            synchronized (servers) {
                servers.remove(server);
            }
        }
    }
}
