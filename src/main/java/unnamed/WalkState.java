package unnamed;

import java.io.File;

/**
 * One directory of a file tree walk; nextFile() returns its files one by one, then null.
 */
public abstract class WalkState {
    public final File root;

    public WalkState(File root) {
        this.root = root;
    }

    public abstract File nextFile();
}
