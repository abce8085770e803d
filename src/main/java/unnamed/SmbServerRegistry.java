package unnamed;

import com.dravenex.hfiles.storage.SmbServer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Where the Smb client finds a server's credentials: a server added here while it is tried, then
 * the saved ones.
 */
public final class SmbServerRegistry {
    public static final SmbServerRegistry INSTANCE = new SmbServerRegistry();
    public static final Collection servers = new ArrayList();

    public static void unregister(SmbServer server) {
        synchronized (servers) {
            servers.remove(server);
        }
    }

    public SmbServer getServer(String authority) {
        return StorageSettings.findServer(servers, SmbServer.class, authority);
    }
}
