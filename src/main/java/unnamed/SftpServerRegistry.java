package unnamed;

import com.dravenex.hfiles.storage.SftpServer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Where the Sftp client finds a server's credentials: a server added here while it is tried, then
 * the saved ones.
 */
public final class SftpServerRegistry {
    public static final SftpServerRegistry INSTANCE = new SftpServerRegistry();
    public static final Collection servers = new ArrayList();

    public static void unregister(SftpServer server) {
        synchronized (servers) {
            servers.remove(server);
        }
    }

    public SftpServer getServer(String authority) {
        return StorageSettings.findServer(servers, SftpServer.class, authority);
    }
}
