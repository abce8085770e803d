package unnamed;

import android.os.FileObserver;

import java.io.File;

public final class SelfDeleteObserver extends FileObserver {
    public final String fileName;

    // Watches the file's directory and exits the process when the file is touched or the directory itself is deleted
    public SelfDeleteObserver(RootServiceManager owner, File file) {
        // 1984 combines MOVED_FROM, MOVED_TO, CREATE, DELETE and DELETE_SELF.
        super(file.getParent(), 1984);
        file.getParent();
        this.fileName = file.getName();
    }

    @Override
    public final void onEvent(int event, String path) {
        // DELETE_SELF (1024) exits for any path; other events only when they name this file.
        if(event != 1024) {
            if(!(this.fileName.equals(path))) {
                return;
            }
        }

        System.exit(0);
    }
}
