package unnamed;

import net.schmizz.sshj.sftp.FileAttributes;
import net.schmizz.sshj.sftp.FileMode;

/**
 * SFTP attribute flags and file types stored as the ordinal + 1 of the sshj enums, as
 * FileAttributes and FileMode keep them.
 */
public final class FlagHelpers {
    // 1 SIZE, 2 UIDGID, 3 MODE, 4 ACMODTIME, 5 EXTENDED, tested against an attribute flag word.
    public static boolean hasFlag(int flag, int flags) {
        return FileAttributes.Flag.values()[flag - 1].isSet(flags);
    }

    public static String typeName(int type) {
        return FileMode.Type.values()[type - 1].name();
    }
}
