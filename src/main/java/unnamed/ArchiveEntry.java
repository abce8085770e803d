package unnamed;

import java.time.Instant;

/**
 * One entry of an archive as its header tells it. Times, owner, group and link target are null
 * when the archive has none.
 */
public final class ArchiveEntry {
    public final String name;
    public final boolean encrypted;
    public final Instant lastModifiedTime;
    public final Instant lastAccessTime;
    public final Instant creationTime;
    public final EntryType type;
    public final long size;
    public final String owner;
    public final String group;
    public final EntryFlags mode;
    public final String symbolicLinkTarget;

    public ArchiveEntry(String name, boolean encrypted, Instant lastModifiedTime, Instant lastAccessTime,
            Instant creationTime, EntryType type, long size, String owner, String group, EntryFlags mode,
            String symbolicLinkTarget) {
        this.name = name;
        this.encrypted = encrypted;
        this.lastModifiedTime = lastModifiedTime;
        this.lastAccessTime = lastAccessTime;
        this.creationTime = creationTime;
        this.type = type;
        this.size = size;
        this.owner = owner;
        this.group = group;
        this.mode = mode;
        this.symbolicLinkTarget = symbolicLinkTarget;
    }
}
