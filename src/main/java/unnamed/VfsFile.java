/*
 * Presents a path on a NIO-style file system to the FTP server as an FtpFile. path is where all
 * I/O happens, relativePath is the name the client sees under a "/" root, and the User decides
 * FTP-level write permission. Listing resolves each child against both paths and wraps it in a new
 * VfsFile with the same user, sorted by compareTo. Write operations need both the user's
 * authorization and a file-system access check. Most I/O failures are printed and turned into
 * false, 0, null or a default name rather than thrown.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.PosixPrincipal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.AccessMode;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.usermanager.impl.WriteRequest;

public final class VfsFile implements Comparable<VfsFile>, FtpFile {

    public final FileItem2 path;

    public final FileItem2 relativePath;

    public final User accessChecker;

    /**
     * accessChecker must be non-null; the two paths are stored as given.
     */
    public VfsFile(FileItem2 path, FileItem2 relativePath, User accessChecker) {
        this.path = path;
        this.relativePath = relativePath;
        this.accessChecker = Objects.requireNonNull(accessChecker);
    }

    @Override
    public int compareTo(VfsFile other) {
        // Ordering depends on path alone, and listFiles sorts by it.
        return this.path.compareWith(other.path);
    }

    @Override
    public long getSize() {
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            return FileOps.size(this.path);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read reports size 0, the same as an empty file.
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Only an exact VfsFile with an equal path matches, and a null argument gives false.
        // relativePath and the user are ignored, which keeps equals in step with hashCode.
        return Objects.equals(VfsFile.class , otherClass) && this.path.equals(((VfsFile)obj).path);
    }

    @Override
    public Object getPhysicalFile() {
        return this.path;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String getOwnerName() {
        try {
            var owner = (PosixPrincipal) FileOps.getOwner(this.path);
            var name = owner.getName();
            // A null owner name, an unsupported owner lookup or an I/O error all give "user".
            return name == null ? "user" : name;
        } catch (UnsupportedOperationException ignored) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "user";
    }

    @Override
    public String getName() {
        var fileName = this.relativePath.getFileName();
        String name = fileName.toString();
        // An empty last name, as for the root, is shown as "/".
        return name.length() > 0 ? name : "/";
    }

    @Override
    public String getGroupName() {
        var linkOptions = new LinkOption[0];
        var groupManager = (PosixAttributeSource) FileOps.getAttributeView(this.path, PosixAttributeSource.class, linkOptions);
        String groupName = null;
        // The view is null when the file system offers no such view, and then the name defaults to
        // "group".
        if (groupManager != null) {
            try {
                groupName = groupManager.getAttributes().group().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return groupName == null ? "group" : groupName;
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public boolean mkdir() {
        // Creation is refused unless isWritable passes. For a path that does not exist yet, that
        // check only asks for the user's authorization.
        if (isWritable()) {
            try {
                FileOps.createDirectory(this.path);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean isDirectory() {
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            var linkOptions = new LinkOption[0];
            var attributes = PathSupport.readAttributes(this.path, linkOptions);
            return attributes.isDirectory();
        } catch (IOException ignored) {}
        return false;
    }

    @Override
    public boolean isWritable() {
        WriteRequest accessEntry = new WriteRequest(getAbsolutePath());
        // authorize returns null when the user may not write this path.
        if (this.accessChecker.authorize(accessEntry) == null) {
            return false;
        }
        // A missing path skips the file-system check, so new files and directories can be created
        // wherever the user is authorized.
        if (doesExist()) {
            try {
                // the callee may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                this.path.getFileSystem().provider().checkAccess(this.path, new AccessMode[]{AccessMode.WRITE});
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getAbsolutePath() {
        var relPath = this.relativePath.toString();
        return TextJoin.concat("/", relPath);
    }

    @Override
    public boolean move(FtpFile destination) {
        // Moving needs the source to be removable and the destination writable. The destination
        // must be a VfsFile, because its path is taken through a cast.
        if (isRemovable() && destination.isWritable()) {
            FileItem2 target = ((VfsFile) destination).path;
            try {
                // the callee may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                FileOps.move(this.path, target);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public OutputStream createOutputStream(long offset) throws IOException {
        if (!isWritable()) {
            Log2.error("Not writable: " + getAbsolutePath());
            // A refusal returns null instead of throwing.
            return null;
        }
        if (offset == 0) {
            return FileOps.newOutputStream(this.path);
        } else {
            OutputStream out;
            SeekableByteChannel channel = FileOps.newByteChannel(this.path, StandardOpenOption.WRITE);
            try {
                // diff decides how the channel is set up. For a 100-byte file, offset 40 truncates
                // the file to 40 and writes from there, and offset 100 just positions at the end.
                // Offset 150 writes one zero byte at 149, so the file becomes 150 bytes and the
                // stream continues at 150.
                long diff = channel.size() - offset;
                if (diff >= 0) {
                    if (diff > 0) {
                        channel.truncate(offset);
                    }
                    channel.position(offset);
                } else {
                    // grow the file up to the offset
                    channel.position(offset - 1);
                    channel.write(ByteBuffer.allocate(1));
                }
                out = Channels.newOutputStream(channel);
            } catch (Throwable ex) {
                // On failure the channel is closed here; on success the returned stream owns it.
                channel.close();
                throw ex;
            }
            return out;
        }
    }

    @Override
    public List listFiles() {
        Iterable entries;
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            entries = FileOps.listEntries(this.path);
        } catch (IOException e) {
            e.printStackTrace();
            // A listing failure returns null rather than an empty list.
            return null;
        }

        ArrayList files = new ArrayList<>(ListOps.sizeOrDefault(entries));
        for (FileItem2 next : (Iterable<FileItem2>) entries) {
            // Each child is resolved against both paths, so the name the client sees stays in step
            // with the real one.
            FileItem2 fileEntry = Objects.requireNonNull(this.path.resolve(next));
            FileItem2 relEntry = Objects.requireNonNull(this.relativePath.resolve(next));
            files.add(new VfsFile(fileEntry, relEntry, this.accessChecker));
        }
        // With zero or one entry there is nothing to sort.
        if (files.size() <= 1) return CollectionUtils.toList(files);
        Object[] copiedElements = files.toArray(new Comparable[0]);
        // Sorts a copy by VfsFile.compareTo, which means by path.
        Arrays.sort((Comparable[]) copiedElements);
        return Arrays.asList(copiedElements);
    }

    @Override
    public boolean isReadable() {
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            this.path.getFileSystem().provider().checkAccess(this.path, new AccessMode[]{AccessMode.READ});
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream createInputStream(long offset) throws IOException {
        // A nonzero offset opens a channel positioned there. The channel is closed if positioning
        // or wrapping fails; otherwise the returned stream owns it.
        if (offset == 0) return FileOps.newInputStream(this.path);
        SeekableByteChannel channel = FileOps.newByteChannel(this.path);
        try {
            channel.position(offset);
            InputStream in = Channels.newInputStream(channel);
            return in;
        } catch (Throwable e) {
            channel.close();
            throw e;
        }
    }

    @Override
    public boolean doesExist() {
        LinkOption[] linkOptions = {};
        // No link options are given, so symbolic links are followed.
        return FileOps.exists(this.path, linkOptions);
    }

    @Override
    public int getLinkCount() {
        // Link counts are fixed values and are not read from the file system.
        return isDirectory() ? 3 : 1;
    }

    @Override
    public boolean isFile() {
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            var linkOptions = new LinkOption[0];
            var attributes = PathSupport.provider(this.path).readAttributes(this.path, BasicFileAttributes.class, linkOptions);
            return attributes.isRegularFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isRemovable() {
        // The root, a single empty name, can never be removed.
        if ((this.relativePath.getNameCount() == 1) && (this.relativePath.getName(0).toString().length() == 0))
            return false;
        WriteRequest accessEntry = new WriteRequest(getAbsolutePath());
        if (this.accessChecker.authorize(accessEntry) == null)
            return false;
        FileItem2 parent = this.path.getParent();
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // Removal needs write access on the parent directory rather than on the entry itself.
            parent.getFileSystem().provider().checkAccess(parent, new AccessMode[]{AccessMode.WRITE});
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public long getLastModified() {
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            return FileOps.getLastModifiedTime(this.path).toMillis();
        } catch (IOException e) {
            // 0 signals a failed read.
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean delete() {
        // Uses the same checks as a move source: not the root, the user is authorized, and the
        // parent is writable.
        if (!isRemovable()) return false;
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            FileOps.delete(this.path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setLastModified(long time) {
        if (!isWritable()) return false;
        try {
            // the callee may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            var linkOpts = new LinkOption[0];
            var attrView = PathSupport.provider(this.path);
            var viewClass = TimesAttributeView.class;
            // Only the last-modified time is passed; the other two times are given as null.
            var basicFileAttributeView = attrView.getAttributeView(path, viewClass, linkOpts);
            ((TimesAttributeView) basicFileAttributeView).setTimes(new TimestampValue(time, TimeUnit.MILLISECONDS, null), null, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
