package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The Smb server form's state: its connection, tried before the server is saved.
 */
public final class SmbServerHolder extends ViewModel {
    public final ResultChannel serverState = new ResultChannel();
}
