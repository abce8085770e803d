package unnamed;

/**
 * The permission bits of an archive entry (mode & 07777).
 */
public final class EntryFlags {
    public static final EntryFlags NONE = new EntryFlags(0);

    public final int bits;

    public EntryFlags(int bits) {
        this.bits = bits & 07777;
    }
}
