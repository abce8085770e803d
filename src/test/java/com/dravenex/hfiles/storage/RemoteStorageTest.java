package com.dravenex.hfiles.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravenex.hfiles.provider.webdav.client.Authority;
import com.dravenex.hfiles.provider.webdav.client.PasswordAuthentication;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DefaultProvider;
import unnamed.FileItem;
import unnamed.FileItem2;
import unnamed.FileSystemProviders;
import unnamed.StorageSettings;

@RunWith(RobolectricTestRunner.class)
public class RemoteStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> names(List<FileItem> files) {
        ArrayList<String> names = new ArrayList<>();
        for (FileItem file : files) {
            names.add(file.getName() + (file.isDirectory ? "/" : ""));
        }
        java.util.Collections.sort(names);
        return names;
    }

    // Lists the root, copies a file there and back, renames and deletes it.
    private void browse(Storage server, File served) throws Exception {
        StorageSettings.put(server);
        FileItem2 root = server.getPath();
        DefaultProvider provider = FileSystemProviders.forScheme(root.fileSystem.scheme);
        assertTrue(names(provider.list(root)).contains("here.txt"));
        try (OutputStream out = provider.newOutputStream(root.resolve("up.txt"))) {
            out.write("up".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("up", new String(Files.readAllBytes(new File(served, "up.txt").toPath()), StandardCharsets.UTF_8));
        try (InputStream in = provider.newInputStream(root.resolve("here.txt"))) {
            assertEquals("here", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        provider.move(root.resolve("up.txt"), root.resolve("moved.txt"));
        assertTrue(new File(served, "moved.txt").exists());
        provider.delete(root.resolve("moved.txt"));
        assertEquals(names(provider.list(root)).toString(), 2, provider.list(root).size());
        StorageSettings.remove(server);
    }

    private File served(File dir) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, "here.txt").toPath(), "here".getBytes(StandardCharsets.UTF_8));
        new File(dir, "sub").mkdir();
        for (File file : new File[] {dir, new File(dir, "here.txt"), new File(dir, "sub")}) {
            file.setWritable(true, false);
            file.setReadable(true, false);
        }
        return dir;
    }

    @Test
    public void sftp() throws Exception {
        File home = served(folder.newFolder("home"));
        try (TestServers.Server server = TestServers.sftp(home)) {
            browse(new SftpServer(1, null, "127.0.0.1", server.port(), "user", TestServers.PASSWORD, null, ""), home);
        }
    }

    @Test
    public void ftp() throws Exception {
        File home = served(folder.newFolder("home"));
        try (TestServers.Server server = TestServers.ftp(home)) {
            browse(new FtpServer(2, null, "127.0.0.1", server.port(), "user", TestServers.PASSWORD, ""), home);
        }
    }

    @Test
    public void webDav() throws Exception {
        File dir = folder.newFolder("dav");
        try (TestServers.Server server = TestServers.webDav(dir)) {
            File root = served(new File(dir, "root"));
            browse(new WebDavServer(3, null, false, new Authority("127.0.0.1", server.port(), "user"),
                    new PasswordAuthentication(TestServers.PASSWORD), ""), root);
        }
    }

    @Test
    public void smb() throws Exception {
        File dir = folder.newFolder("smb");
        try (TestServers.Server server = TestServers.smb(dir)) {
            File share = served(new File(dir, "share"));
            SmbServer smb = new SmbServer(4, null, "127.0.0.1", server.port(), "root", "", TestServers.PASSWORD, "share");
            StorageSettings.put(smb);
            FileItem2 host = smb.getPath().getParent();
            assertEquals("[share/]", names(FileSystemProviders.forScheme("smb").list(host)).toString());
            browse(smb, share);
        }
    }
}
