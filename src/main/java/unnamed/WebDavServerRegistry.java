package unnamed;

import com.dravenex.hfiles.storage.WebDavServer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Where the WebDav client finds a server's credentials: a server added here while it is tried, then
 * the saved ones.
 */
public final class WebDavServerRegistry {
    public static final WebDavServerRegistry INSTANCE = new WebDavServerRegistry();
    public static final Collection servers = new ArrayList();

    public static void unregister(WebDavServer server) {
        synchronized (servers) {
            servers.remove(server);
        }
    }

    public WebDavServer getServer(String authority) {
        return StorageSettings.findServer(servers, WebDavServer.class, authority);
    }
}
