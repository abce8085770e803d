package unnamed;

/**
 * An SFTP mode word: the file type bits and the permission bits. type is the FileMode.Type of sshj
 * as its ordinal + 1, so 0 stands for no type.
 */
public final class FileMode {
    // 4 is the tag of a mode built from a whole mode word.
    public final byte kind;
    public final int mask;
    public final int permissions;
    public final int type;

    public FileMode(byte kind, int mask) {
        this.kind = kind;
        this.mask = mask;
        this.permissions = mask & 07777;
        this.type = net.schmizz.sshj.sftp.FileMode.Type.fromMask(mask & 0170000).ordinal() + 1;
    }

    public int bits() {
        return mask;
    }
}
