package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The SFTP server form's state: its connection test, and the connection tried before it is saved.
 */
public final class SftpServerHolder extends ViewModel {
    public final ResultChannel connectionTestState = new ResultChannel();
    public final ResultChannel saveState = new ResultChannel();
}
