package unnamed;

import java.util.concurrent.Future;

/**
 * The SMB servers that answer on the local network, as a search finds them: the ones found so far
 * while it runs, then its outcome.
 */
public class SafeFolderItem extends MutableObservableValue {
    // The running search, which a cancel interrupts.
    public volatile Future<?> future;

    public SafeFolderItem() {
        super(null);
    }

    public void update(LoadingState snapshot) {
        postValue(snapshot);
    }

    public void postResult(Outcome result) {
        postValue(result);
    }
}
