package unnamed;

import com.dravenex.hfiles.provider.sftp.client.ClientException;

import java.io.IOException;
import java.util.HashMap;

/**
 * The open SFTP clients, one for each server authority. A client is put here once its session has
 * logged in.
 */
public final class SftpClientPool {
    public final HashMap<String, SftpClient> clients = new HashMap<>();

    public synchronized void put(String authority, SftpClient client) {
        clients.put(authority, client);
    }

    public synchronized SftpClient get(String authority) throws ClientException {
        SftpClient client = clients.get(authority);
        if (client == null || !client.getSFTPEngine().getSubsystem().isOpen()) {
            clients.remove(authority);
            throw new ClientException(new IOException("No open SFTP session for " + authority));
        }
        return client;
    }
}
