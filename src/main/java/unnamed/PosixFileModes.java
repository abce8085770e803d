package unnamed;

import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/**
 * The modes a file gets where its file system keeps none.
 */
public final class PosixFileModes {
    public static final Set<PosixFilePermission> DIRECTORY_DEFAULT = PosixFilePermissions.fromString("rwxrwxrwx");
    public static final Set<PosixFilePermission> FILE_DEFAULT = PosixFilePermissions.fromString("rw-rw-rw-");
    public static final Set<PosixFilePermission> SYMBOLIC_LINK_DEFAULT = DIRECTORY_DEFAULT;

    private PosixFileModes() {
    }
}
