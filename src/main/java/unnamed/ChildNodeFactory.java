/*
 * Turns each directory entry into an SmbFile under the stored parent, using the entry's name and
 * type with fixed remaining arguments.
 */
package unnamed;

import java.net.MalformedURLException;

public final class ChildNodeFactory extends NodeFactory {
    public ChildNodeFactory(SmbFile smbFile, SessionContext context) {
        super(smbFile, context);
    }

    @Override
    public final SmbFile create(FileEntry2 fd) throws MalformedURLException {
        Object obj = SmbFile.sharedLock;
        return new SmbFile(this.parent, fd.getName(), false, fd.getType(), 17, 0L, 0L);
    }
}
