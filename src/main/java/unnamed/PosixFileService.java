package unnamed;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.ByteString;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.util.Set;

/**
 * A file's POSIX attribute view as the app calls it; RemotePosixFileService runs it in the
 * privileged process.
 */
public interface PosixFileService {
    void setFileMode(Set modes);

    void setGroup(PosixGroup group);

    AbstractPosixFileAttributes readAttributes();

    PosixUser getOwner();

    void flush();

    void setOwner(PosixUser user);

    void applyPrincipal(NamedPrincipal principal);

    // The SELinux context.
    void setSymlinkTarget(ByteString target);

    AbstractPosixFileAttributes getAttributes();

    void setGroupAlias(PosixGroup group);

    void setTimestamps(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime);
}
