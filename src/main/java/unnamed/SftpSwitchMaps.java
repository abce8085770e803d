package unnamed;

import net.schmizz.sshj.sftp.FileMode;

/**
 * Case numbers of copySftp by sshj file type ordinal: 1 regular file, 2 directory, 3 link, 0 any
 * other type.
 */
public final class SftpSwitchMaps {
    public static final int[] FILE_TYPE = new int[FileMode.Type.values().length];

    static {
        FILE_TYPE[FileMode.Type.REGULAR.ordinal()] = 1;
        FILE_TYPE[FileMode.Type.DIRECTORY.ordinal()] = 2;
        FILE_TYPE[FileMode.Type.SYMLINK.ordinal()] = 3;
    }
}
