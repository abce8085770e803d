package unnamed;

import com.dravenex.hfiles.provider.sftp.client.ClientException;
import com.dravenex.hfiles.storage.SftpServer;

import java.io.IOException;
import java.util.HashMap;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPEngine;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;
import net.schmizz.sshj.userauth.password.PasswordUtils;

/**
 * The open SFTP clients, one for each server authority. A client is put here once its session has
 * logged in, with the credentials of the server that the registry finds for the authority.
 */
public final class SftpClientPool {
    public final HashMap<String, SftpClient> clients = new HashMap<>();

    public synchronized void put(String authority, SftpClient client) {
        clients.put(authority, client);
    }

    public synchronized SftpClient get(String authority) throws ClientException {
        SftpClient client = clients.get(authority);
        if (client != null && client.getSFTPEngine().getSubsystem().isOpen()) {
            return client;
        }
        clients.remove(authority);
        SftpServer server = SftpClientConfig.serverRegistry != null ? SftpClientConfig.serverRegistry.getServer(authority)
                : null;
        if (server == null) {
            throw new ClientException(new IOException("No open SFTP session for " + authority));
        }
        try {
            client = login(server);
        } catch (IOException e) {
            throw new ClientException(e);
        }
        clients.put(authority, client);
        return client;
    }

    // A private key, when the server has one, is read with the password as its passphrase.
    public static SftpClient login(SftpServer server) throws IOException {
        SSHClient ssh = new SSHClient();
        ssh.addHostKeyVerifier(new PromiscuousVerifier());
        ssh.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        try {
            ssh.connect(server.host, server.port);
            if (server.privateKey != null && !server.privateKey.isEmpty()) {
                ssh.authPublickey(server.username, ssh.loadKeys(server.privateKey, null,
                        server.password == null || server.password.isEmpty() ? null
                                : PasswordUtils.createOneOff(server.password.toCharArray())));
            } else {
                ssh.authPassword(server.username, server.password != null ? server.password : "");
            }
            return new SftpClient(new SFTPEngine(ssh).init());
        } catch (IOException | RuntimeException e) {
            ssh.close();
            throw e;
        }
    }

    public static final int CONNECT_TIMEOUT_MILLIS = 10000;
}
