package unnamed;

/*
 * Stands in for jcifs's SmbFile as ChildNodeFactory makes it, through a constructor that is not
 * public there: a child under its parent, with the type, attributes, time and size that its
 * directory entry gave.
 */
public final class SmbFile {
    public static final Object sharedLock = new Object();

    public final SmbFile parent;
    public final String name;
    public final boolean attributesLoaded;
    public final int type;
    public final int attributes;
    public final long lastModified;
    public final long size;

    public SmbFile(SmbFile parent, String name, boolean attributesLoaded, int type, int attributes, long lastModified,
            long size) {
        this.parent = parent;
        this.name = name;
        this.attributesLoaded = attributesLoaded;
        this.type = type;
        this.attributes = attributes;
        this.lastModified = lastModified;
        this.size = size;
    }
}
