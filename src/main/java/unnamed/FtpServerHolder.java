package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The Ftp server form's state: its connection, tried before the server is saved.
 */
public final class FtpServerHolder extends ViewModel {
    public final ResultChannel serverState = new ResultChannel();
}
