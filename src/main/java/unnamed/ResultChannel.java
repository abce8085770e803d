package unnamed;

import android.os.Looper;

import com.dravenex.hfiles.storage.Storage;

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
     * provider logs in with what the form holds. Only a pending channel starts a run, so that two
     * runs don't overlap.
     */
    public void connect(Storage server, Collection servers) {
        if (!(getValue() instanceof PendingResult)) {
            return;
        }
        setValue(new StartedResult(server));
        AppExecutors.io.execute(() -> {
            synchronized (servers) {
                servers.add(server);
            }
            OperationResult result;
            try {
                FileItem2 root = server.getPath();
                FileSystemProviders.forScheme(root.fileSystem.scheme).list(root);
                result = new SuccessResult(server, nq4.a);
            } catch (Exception e) {
                result = new FailureResult(server, e);
            } finally {
                synchronized (servers) {
                    servers.remove(server);
                }
            }
            setValue(result);
        });
    }
}
