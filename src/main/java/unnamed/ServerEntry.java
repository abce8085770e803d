package unnamed;

import java.io.IOException;

/**
 * A file store, as the privileged process serves it to RemotePosixFileStoreStub.
 */
public interface ServerEntry {
    long getTotalSpace() throws IOException;

    long getFreeSpace() throws IOException;

    long getUsedSpace() throws IOException;

    // Remounts the store read-only, or read-write.
    void setFlag(boolean readOnly) throws IOException;
}
