package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

import jcifs.CIFSContext;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * An smb: resource; for smb:// itself its children are the servers of the network.
 */
public final class e84 extends SmbFile {
    // The class of the resources that s() lists.
    public static final Class<?> g2 = SmbFile.class;

    public e84(CIFSContext context, URL url) throws MalformedURLException {
        super(url, context);
    }

    public e84[] s() throws SmbException {
        SmbFile[] children = listFiles();
        e84[] result = new e84[children.length];
        try {
            for (int i = 0; i < children.length; i++) {
                result[i] = new e84(getContext(), children[i].getURL());
            }
        } catch (MalformedURLException e) {
            throw new SmbException(e.getMessage(), e);
        }
        return result;
    }
}
