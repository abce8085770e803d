/*
 * Supplies default file-system behaviour: a "/" separator, never read-only, a new
 * DefaultFileAttributes on each call, and path and store lookups that go through the
 * LinuxFileSystem delegate.
 */
package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxFileSystem;

import java.io.Closeable;
import java.util.Arrays;

public abstract class FileSystemBase implements Closeable {
    /**
     * Casts this to LinuxFileSystem, so any other subclass throws ClassCastException here and in
     * getFileStore.
     */
    public FileItem2 getPath(String first, String... more) {
        return ((LinuxFileSystem) this).getDelegate().getPath(first, Arrays.copyOf(more, more.length));
    }

    public String getSeparator() {
        return "/";
    }

    public boolean isReadOnly() {
        return false;
    }

    public EventDispatcher getDefaultAttributes() {
        return new DefaultFileAttributes();
    }

    public DefaultProvider getFileStore() {
        return ((LinuxFileSystem) this).getDelegate().provider();
    }
}
