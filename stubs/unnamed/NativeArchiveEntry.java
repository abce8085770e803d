/*
 * Stand-in for the app's libarchive entry, over a Commons Compress entry of the writer's format;
 * see NativeArchiveWriter.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.io.Closeable;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarConstants;
import org.apache.commons.compress.archivers.zip.UnixStat;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public final class NativeArchiveEntry implements Closeable {
    public final ArchiveEntry entry;

    public NativeArchiveEntry(NativeArchiveWriter writer, String name, TimestampValue lastModifiedTime,
            PosixFileType type, long size, PosixUser user, PosixGroup group, Set mode, String symbolicLinkTarget) {
        int permissions = 0;
        for (Object permission : mode) {
            permissions |= 0400 >> ((PosixFilePermission) permission).ordinal();
        }
        boolean directory = type == PosixFileType.DIRECTORY;
        if (directory && !name.endsWith("/")) {
            name += "/";
        }
        java.util.Date time = new java.util.Date(lastModifiedTime.toMillis());
        if (!(writer.archive instanceof TarArchiveOutputStream)) {
            ZipArchiveEntry zipEntry = new ZipArchiveEntry(name);
            zipEntry.setUnixMode((directory ? UnixStat.DIR_FLAG : type == PosixFileType.SYMBOLIC_LINK
                    ? UnixStat.LINK_FLAG : UnixStat.FILE_FLAG) | permissions);
            zipEntry.setTime(time.getTime());
            if (type == PosixFileType.REGULAR_FILE) {
                zipEntry.setSize(size);
            }
            entry = zipEntry;
            return;
        }
        TarArchiveEntry tarEntry;
        if (type == PosixFileType.SYMBOLIC_LINK) {
            tarEntry = new TarArchiveEntry(name, TarConstants.LF_SYMLINK);
            tarEntry.setLinkName(symbolicLinkTarget);
        } else {
            tarEntry = new TarArchiveEntry(name);
            if (type == PosixFileType.REGULAR_FILE) {
                tarEntry.setSize(size);
            }
        }
        tarEntry.setMode((directory ? TarArchiveEntry.DEFAULT_DIR_MODE & ~0777 : TarArchiveEntry.DEFAULT_FILE_MODE
                & ~0777) | permissions);
        tarEntry.setModTime(time);
        if (user != null) {
            tarEntry.setUserName(user.name != null ? user.name : "");
        }
        if (group != null) {
            tarEntry.setGroupName(group.name != null ? group.name : "");
        }
        entry = tarEntry;
    }

    // Nothing is held beyond the header, which the writer already has.
    @Override
    public void close() {
    }
}
