/*
 * Serves list, read, write, move and delete for FTP paths through commons-net FTPClient. getClient
 * keeps one client per authority, reconnects when NOOP fails and logs in with the saved server's
 * credentials. Each operation locks its client while issuing commands, and check turns a failed
 * call or a non-positive reply into NegativeReplyCodeException. Streams finish their transfer
 * command when they are closed.
 */
package com.dravenex.hfiles.provider.ftp;

import com.dravenex.hfiles.provider.ftp.client.NegativeReplyCodeException;
import com.dravenex.hfiles.storage.FtpServer;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import unnamed.DefaultProvider;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.FtpClientConfig;

/**
 * FTP paths through commons-net, one logged-in client a server. A client runs one command at a
 * time, and a transfer holds it until its stream is closed.
 */
public final class FtpFileSystemProvider extends DefaultProvider {
    /**
     * Used both as the connect timeout and as the socket's default read timeout, 30 seconds each.
     */
    public static final int TIMEOUT_MILLIS = 30000;

    /**
     * Keyed by authority; access is guarded by getClient being synchronized.
     */
    private final HashMap<String, FTPClient> clients = new HashMap<>();

    public FtpFileSystemProvider() {
        super("ftp");
    }

    // A reply that is not positive becomes a NegativeReplyCodeException.
    private static void check(FTPClient client, boolean success) throws NegativeReplyCodeException {
        if (!success || !FTPReply.isPositiveCompletion(client.getReplyCode())
                && !FTPReply.isPositivePreliminary(client.getReplyCode())) {
            throw new NegativeReplyCodeException(client.getReplyCode(), client.getReplyString());
        }
    }

    public synchronized FTPClient getClient(String authority) throws IOException {
        FTPClient client = clients.get(authority);
        // A cached client is reused only if it is still connected and answers NOOP positively;
        // otherwise it is disconnected and replaced.
        if (client != null && client.isConnected()) {
            try {
                if (client.sendNoOp()) {
                    return client;
                }
            } catch (IOException e) {
                // The control connection was dropped; a new one is made below.
            }
            client.disconnect();
        }
        // Connection details come from the saved servers; with no registry or no entry, the call
        // fails before any network work.
        FtpServer server = FtpClientConfig.serverRegistry != null ? FtpClientConfig.serverRegistry.getServer(authority)
                : null;
        if (server == null) {
            throw new IOException("No FTP server saved for " + authority);
        }
        client = new FTPClient();
        client.setControlEncoding(StandardCharsets.UTF_8.name());
        client.setConnectTimeout(TIMEOUT_MILLIS);
        client.setDefaultTimeout(TIMEOUT_MILLIS);
        client.connect(server.host, server.port);
        try {
            // Checks the greeting reply that connect left behind.
            check(client, true);
            // A missing or empty username logs in as anonymous, with an empty password when none
            // is stored.
            boolean anonymous = server.username == null || server.username.isEmpty();
            check(client, client.login(anonymous ? "anonymous" : server.username,
                    server.password != null ? server.password : ""));
            // In passive mode the client opens data connections to the server; this is set once
            // per connection, before any transfer.
            client.enterLocalPassiveMode();
            // Binary type sends file bytes unchanged instead of converting line endings.
            check(client, client.setFileType(FTP.BINARY_FILE_TYPE));
        } catch (IOException e) {
            // A failure after connecting closes the socket, so a half-set-up client is never
            // cached.
            client.disconnect();
            throw e;
        }
        clients.put(authority, client);
        return client;
    }

    @Override
    public List<FileItem> list(FileItem2 directory) throws IOException {
        FTPClient client = getClient(directory.fileSystem.authority);
        synchronized (client) {
            // A listing of a missing folder is empty on many servers, so the folder is entered first.
            check(client, client.changeWorkingDirectory(directory.toString()));
            FTPFile[] entries = client.listFiles();
            // listFiles reports failure only through the reply code, so the LIST reply is checked
            // here.
            check(client, true);
            ArrayList<FileItem> files = new ArrayList<>();
            for (FTPFile entry : entries) {
                // Lines that couldn't be parsed come back as null entries; the dot entries are
                // skipped so that only children are listed.
                if (entry == null || entry.getName().equals(".") || entry.getName().equals("..")) {
                    continue;
                }
                files.add(new FileItem(directory.resolve(entry.getName()), entry.isDirectory(), entry.isSymbolicLink(),
                        entry.getSize(), entry.getTimestamp() != null ? entry.getTimestamp().getTimeInMillis() : 0));
            }
            return files;
        }
    }

    @Override
    public InputStream newInputStream(FileItem2 path) throws IOException {
        FTPClient client = getClient(path.fileSystem.authority);
        synchronized (client) {
            InputStream stream = client.retrieveFileStream(path.toString());
            // retrieveFileStream returns null when RETR fails.
            check(client, stream != null);
            return new FilterInputStream(stream) {
                @Override
                public void close() throws IOException {
                    synchronized (client) {
                        super.close();
                        // The stream is closed first, then completePendingCommand reads the
                        // transfer's final reply; without it that reply would be left unread for
                        // the next command.
                        check(client, client.completePendingCommand());
                    }
                }
            };
        }
    }

    @Override
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        FTPClient client = getClient(path.fileSystem.authority);
        synchronized (client) {
            OutputStream stream = client.storeFileStream(path.toString());
            check(client, stream != null);
            return new FilterOutputStream(stream) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    // Passes the whole range on in one call, where FilterOutputStream would write
                    // it one byte at a time.
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    synchronized (client) {
                        super.close();
                        check(client, client.completePendingCommand());
                    }
                }
            };
        }
    }

    @Override
    public void move(FileItem2 source, FileItem2 target) throws IOException {
        FTPClient client = getClient(source.fileSystem.authority);
        synchronized (client) {
            check(client, client.rename(source.toString(), target.toString()));
        }
    }

    // A folder is removed with its own command, tried when the file command fails.
    @Override
    public void delete(FileItem2 path) throws IOException {
        FTPClient client = getClient(path.fileSystem.authority);
        synchronized (client) {
            // When both commands fail, the exception carries the reply to RMD.
            if (!client.deleteFile(path.toString())) {
                check(client, client.removeDirectory(path.toString()));
            }
        }
    }
}
