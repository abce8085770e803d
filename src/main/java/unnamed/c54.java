package unnamed;

import java.net.URLStreamHandler;

import jcifs.CIFSContext;
import jcifs.NameServiceClient;
import jcifs.context.SingletonContext;

/**
 * The shared SMB client context: its smb: URL handler, its defaults and its name service.
 */
public final class c54 {
    private static c54 instance;

    public final CIFSContext context;
    public final URLStreamHandler y;
    public final t73 q;
    public final NameServiceClient X;

    private c54(CIFSContext context) {
        this.context = context;
        y = context.getUrlHandler();
        q = new t73(context.getConfig());
        X = context.getNameServiceClient();
    }

    public static synchronized c54 c() {
        if (instance == null) {
            instance = new c54(SingletonContext.getInstance());
        }
        return instance;
    }
}
