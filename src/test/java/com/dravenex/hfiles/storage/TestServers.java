package com.dravenex.hfiles.storage;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * The servers of this machine that the tests add: Apache sshd and Apache FtpServer in the test's
 * JVM, Samba's smbd and Apache httpd with mod_dav from Debian's packages. Each serves a folder on
 * 127.0.0.1 as user "user" (Samba: root) with password "secret", and stops when closed.
 */
public final class TestServers {
    /**
     * The only password any of these servers accepts.
     */
    public static final String PASSWORD = "secret";

    /**
     * AutoCloseable, so tests stop the servers with try-with-resources even when an assertion
     * fails.
     */
    public interface Server extends AutoCloseable {
        int port();

        @Override
        void close() throws Exception;
    }

    public static int freePort() throws IOException {
        // Port 0 lets the system pick a free port; the socket closes before returning, so the
        // server can bind that port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static Server sftp(File home) throws IOException {
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets sshd choose; port() reads the port from the server after start.
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(home.getParentFile(), "host.key").toPath()));
        // Only the user "user" with PASSWORD logs in; any other pair is refused.
        server.setPasswordAuthenticator((user, password, session) -> "user".equals(user) && PASSWORD.equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Roots each session's file system at home, so clients see home as their top folder.
        server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        server.start();
        return new Server() {
            @Override
            public int port() {
                return server.getPort();
            }

            @Override
            public void close() throws IOException {
                // Passing true asks sshd to stop immediately rather than waiting on open sessions.
                server.stop(true);
            }
        };
    }

    public static Server ftp(File home) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // The FTP listener is given a port chosen beforehand, which port() then returns.
        int port = freePort();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("user");
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        // Without WritePermission the user could list and read but not upload, rename or delete.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        org.apache.ftpserver.FtpServer server = factory.createServer();
        server.start();
        return new Server() {
            @Override
            public int port() {
                return port;
            }

            @Override
            public void close() {
                server.stop();
            }
        };
    }

    // httpd drops root for www-data, so the folders are opened to every user.
    public static Server webDav(File folder) throws Exception {
        File root = new File(folder, "root");
        File lock = new File(folder, "lock");
        root.mkdirs();
        lock.mkdirs();
        for (File file : new File[] {root, lock}) {
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.setExecutable(true, false);
        }
        // Every ancestor up to the file system root gets the search bit, because www-data must
        // pass through each one to reach the folder.
        for (File parent = folder; parent.getParentFile() != null; parent = parent.getParentFile()) {
            parent.setExecutable(true, false);
        }
        // htpasswd's {SHA} form holds the Base64 of the password's SHA-1 digest.
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                PASSWORD.getBytes(StandardCharsets.UTF_8)));
        File htpasswd = new File(folder, "htpasswd");
        Files.write(htpasswd.toPath(), ("user:{SHA}" + hash + "\n").getBytes(StandardCharsets.UTF_8));
        htpasswd.setReadable(true, false);
        int port = freePort();
        String modules = "/usr/lib/apache2/modules/";
        StringBuilder config = new StringBuilder();
        // Listens only on the loopback port, keeps the pid and error log in the folder, and runs
        // workers as www-data.
        config.append("ServerRoot ").append(folder).append("\nServerName localhost\nListen 127.0.0.1:").append(port)
                .append("\nPidFile ").append(folder).append("/httpd.pid\nErrorLog ").append(folder)
                .append("/error.log\nUser www-data\nGroup www-data\n");
        for (String module : new String[] {"mpm_event", "authz_core", "authn_core", "authn_file", "authz_user",
                "auth_basic", "dav", "dav_fs"}) {
            // For example "dav" gives "LoadModule dav_module /usr/lib/apache2/modules/mod_dav.so".
            config.append("LoadModule ").append(module).append("_module ").append(modules).append("mod_")
                    .append(module).append(".so\n");
        }
        // DAV is enabled on the root folder only, behind basic auth against the htpasswd file, and
        // any valid user is let in.
        config.append("DAVLockDB ").append(lock).append("/db\nDocumentRoot ").append(root).append("\n<Directory ")
                .append(root).append(">\n  Dav On\n  AuthType Basic\n  AuthName dav\n  AuthUserFile ").append(htpasswd)
                .append("\n  Require valid-user\n</Directory>\n");
        File conf = new File(folder, "httpd.conf");
        Files.write(conf.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // The start command returns once apache2 has gone to the background; waitForPort then
        // blocks until it accepts connections.
        run("/usr/sbin/apache2", "-f", conf.getPath(), "-k", "start");
        waitForPort(port);
        return new Server() {
            @Override
            public int port() {
                return port;
            }

            @Override
            public void close() throws Exception {
                run("/usr/sbin/apache2", "-f", conf.getPath(), "-k", "stop");
            }
        };
    }

    // The share "share" serves folder/share; root is the Samba user.
    public static Server smb(File folder) throws Exception {
        int port = freePort();
        // Binds smbd only to the loopback interface on the chosen port, with NetBIOS off and guest
        // logins refused.
        StringBuilder config = new StringBuilder("[global]\n  smb ports = ").append(port)
                .append("\n  bind interfaces only = yes\n  interfaces = lo\n  disable netbios = yes\n")
                .append("  server role = standalone server\n  map to guest = never\n");
        for (String dir : new String[] {"private", "lock", "state", "cache", "pid", "ncalrpc"}) {
            File file = new File(folder, dir);
            file.mkdirs();
            // private and ncalrpc take the key "dir" while the rest take "directory", e.g.
            // "private dir = <folder>/private" and "lock directory = <folder>/lock".
            config.append("  ").append(dir).append(" dir").append(dir.matches("private|ncalrpc") ? "" : "ectory")
                    .append(" = ").append(file).append('\n');
        }
        File share = new File(folder, "share");
        share.mkdirs();
        config.append("  passdb backend = tdbsam:").append(folder).append("/private/passdb.tdb\n  log file = ")
                .append(folder).append("/log\n[share]\n  path = ").append(share).append("\n  read only = no\n");
        File conf = new File(folder, "smb.conf");
        Files.write(conf.toPath(), config.toString()
                .getBytes(StandardCharsets.UTF_8));
        // -a adds root and -s reads the password from stdin, given twice.
        Process passwd = new ProcessBuilder("smbpasswd", "-c", conf.getPath(), "-a", "-s", "root")
                .redirectErrorStream(true).start();
        passwd.getOutputStream().write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
        passwd.getOutputStream().close();
        // The output is read to the end before waitFor, so a full pipe cannot block the process.
        passwd.getInputStream().readAllBytes();
        passwd.waitFor();
        // --foreground keeps smbd as this Process, so close() can destroy it; its output goes to
        // smbd.out.
        Process smbd = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", conf.getPath())
                .redirectErrorStream(true).redirectOutput(new File(folder, "smbd.out")).start();
        waitForPort(port);
        return new Server() {
            @Override
            public int port() {
                return port;
            }

            @Override
            // smbd's RPC helpers run in a process group of their own; they are found by the config.
            public void close() throws Exception {
                smbd.destroy();
                smbd.waitFor();
                // Then destroys every process whose command line contains this config's path,
                // which catches helpers not ended with smbd.
                ProcessHandle.allProcesses().filter(process -> process.info().commandLine()
                        .map(line -> line.contains(conf.getPath())).orElse(false)).forEach(ProcessHandle::destroy);
            }
        };
    }

    private static void run(String... command) throws Exception {
        // Errors go into the same stream, so a failure message carries everything the command
        // printed.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A non-zero exit becomes an IOException naming the command and its output.
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + output);
        }
    }

    private static void waitForPort(int port) throws Exception {
        // Up to 100 connection attempts, 100 ms apart, about 10 s; it returns on the first
        // connection accepted.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IOException("Nothing listens on " + port);
    }
}
