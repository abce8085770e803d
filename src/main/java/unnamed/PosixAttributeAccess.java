/*
 * Declares the operations on one file's POSIX attributes: reading them all at once, and setting
 * its times, owner, group, permission mode and SELinux context, plus sync. Each one may fail with
 * IOException.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.ByteString;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.io.IOException;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/**
 * A file's POSIX attribute view, as the privileged process runs it for RemotePosixFileAttributeViewStub.
 */
public interface PosixAttributeAccess {
    AbstractPosixFileAttributes readAttributes() throws IOException;

    void setTimes(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime) throws IOException;

    void setOwner(PosixUser owner) throws IOException;

    void setGroup(PosixGroup group) throws IOException;

    /**
     * The set holds the JDK's PosixFilePermission values, one for each read, write and execute bit
     * of owner, group and others.
     */
    void setMode(Set<PosixFilePermission> mode) throws IOException;

    // The SELinux context.
    void setName(ByteString context) throws IOException;

    void sync() throws IOException;
}
