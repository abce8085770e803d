package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The WebDav server form's state: its connection, tried before the server is saved.
 */
public final class WebDavServerHolder extends ViewModel {
    public final ResultChannel serverState = new ResultChannel();
}
