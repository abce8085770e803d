package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.util.Objects;

public final class LinuxFileEntry extends ThrottledEventQueue {

    public final int mode;

    /**
     * @param fileSystem file system instance, should not be {@code null}
     * @param path       absolute path
     * @param mode       file mode
     */
    public LinuxFileEntry(LinuxFileSystemHandle fileSystem, LinuxPath path, int mode) {
        // A null file system is rejected before it reaches the superclass.
        super(Objects.requireNonNull(fileSystem), path);
        this.mode = mode;
    }
}
