package unnamed;

import com.dravenex.hfiles.storage.FtpServer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Where the Ftp client finds a server's credentials: a server added here while it is tried, then
 * the saved ones.
 */
public final class FtpServerRegistry {
    public static final FtpServerRegistry INSTANCE = new FtpServerRegistry();
    public static final Collection servers = new ArrayList();

    public static void unregister(FtpServer server) {
        synchronized (servers) {
            servers.remove(server);
        }
    }

    public FtpServer getServer(String authority) {
        return StorageSettings.findServer(servers, FtpServer.class, authority);
    }
}
