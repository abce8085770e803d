package unnamed;

import java.net.MalformedURLException;

/*
 * Stands in for jcifs's adapter from directory entries to files (FileEntryAdapterIterator), which
 * is not public there: the parent that the entries are listed under, and the file made for each.
 */
public abstract class NodeFactory {
    public final SmbFile parent;
    public final SessionContext context;

    public NodeFactory(SmbFile parent, SessionContext context) {
        this.parent = parent;
        this.context = context;
    }

    public abstract SmbFile create(FileEntry2 entry) throws MalformedURLException;
}
