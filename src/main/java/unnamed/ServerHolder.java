package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The state of a run on a server entry, pending until it runs.
 */
public final class ServerHolder extends ViewModel {
    public final ResultChannel entryState = new ResultChannel();
}
