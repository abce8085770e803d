/*
 * Checks HFilesUtil's path helpers. They turn Uris and intent extras into FileItem2 paths on the
 * default file system, validate MIME types, read a zip as an archive tree that has a parent for
 * every entry, and open one entry's bytes. They also copy a file between two SFTP paths through a
 * real SSH server on loopback. The @Before method installs the file system providers once per JVM.
 * Zips and the SFTP home live in a TemporaryFolder that JUnit deletes after each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.provider.sftp.SftpPath;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPEngine;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HFilesUtilPathTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void installProviders() {
        // Installing twice is an Error, and the providers stay for the whole JVM.
        synchronized (FileSystemProviders.LOCK) {
            // A non-empty INSTALLED list means an earlier test in this JVM already installed the
            // providers.
            if (!FileSystemProviders.INSTALLED.isEmpty()) {
                return;
            }
        }
        HFilesUtil.installFileSystemProviders();
    }

    /**
     * A path on the default, local file system, used as the expected value in the assertions.
     */
    private static FileItem2 local(String path) {
        return DefaultFileSystem.INSTANCE.getPath(path);
    }

    @Test
    public void uriGivesAPathOnlyForFileAndContent() {
        // %20 in a file Uri is decoded to a space.
        assertEquals(local("/sdcard/a b.txt"), HFilesUtil.uriToPath(Uri.parse("file:///sdcard/a%20b.txt")));
        // A Uri with no scheme is taken as a local path.
        assertEquals(local("/sdcard/x"), HFilesUtil.uriToPath(Uri.parse("/sdcard/x")));
        FileItem2 content = HFilesUtil.uriToPath(Uri.parse("content://com.example.docs/tree/1"));
        // A content Uri gives a path whose toUri returns the same string.
        assertEquals("content://com.example.docs/tree/1", content.toUri().toString());
        assertNull(HFilesUtil.uriToPath(Uri.parse("https://example.com/a")));
        // A file Uri with an empty path gives null, and so does the https Uri above.
        assertNull(HFilesUtil.uriToPath(Uri.parse("file://")));
    }

    @Test
    public void intentSourcesAreTriedInOrder() {
        Intent intent = new Intent();
        assertNull(HFilesUtil.getPathFromIntent(intent));
        // Each source added below outranks those added before it, so the precedence is: the
        // putPathExtra extra, then the data Uri, then INITIAL_URI, then ABSOLUTE_PATH.
        intent.putExtra("org.openintents.extra.ABSOLUTE_PATH", "/c");
        assertEquals(local("/c"), HFilesUtil.getPathFromIntent(intent));
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("file:///b"));
        assertEquals(local("/b"), HFilesUtil.getPathFromIntent(intent));
        intent.setData(Uri.parse("file:///a"));
        assertEquals(local("/a"), HFilesUtil.getPathFromIntent(intent));
        HFilesUtil.putPathExtra(intent, local("/sdcard/Download"));
        assertEquals(local("/sdcard/Download"), HFilesUtil.getPathFromIntent(intent));
        // An unparsable PATH_URI is skipped.
        intent.putExtra("com.dravenex.hfiles.extra.PATH_URI", "not a uri");
        // The result falls back to the data Uri, the next source in order.
        assertEquals(local("/a"), HFilesUtil.getPathFromIntent(intent));
    }

    @Test
    public void pathListFallsBackToTheSinglePath() {
        Intent intent = new Intent();
        // An intent with no data and no list extra gives an empty list, not null.
        assertTrue(HFilesUtil.getPathListFromIntent(intent).isEmpty());
        intent.setData(Uri.parse("file:///one"));
        assertEquals(Collections.singletonList(local("/one")), HFilesUtil.getPathListFromIntent(intent));
        List<FileItem2> paths = Arrays.asList(local("/x"), local("/y/z"));
        HFilesUtil.putPathListExtra(intent, paths);
        // The list extra wins over the data Uri and keeps its order.
        assertEquals(paths, HFilesUtil.getPathListFromIntent(intent));
    }

    @Test
    public void sendAndViewTakeTheirOwnUri() {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///s"));
        // SEND reads EXTRA_STREAM, while VIEW reads the data Uri.
        assertEquals(local("/s"), HFilesUtil.getPathFromSendOrView(send));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///v"));
        assertEquals(local("/v"), HFilesUtil.getPathFromSendOrView(view));
        // Other actions give null even with a data Uri, and so does a SEND whose stream is a
        // String rather than a Uri.
        assertNull(HFilesUtil.getPathFromSendOrView(new Intent(Intent.ACTION_EDIT, Uri.parse("file:///e"))));
        assertNull(HFilesUtil.getPathFromSendOrView(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, "text")));
    }

    @Test
    public void mimeTypeValidation() {
        // A type, a slash and a subtype are required; a +suffix and ;parameters may follow.
        for (String valid : new String[] {"text/plain", "image/svg+xml", "text/plain;charset=utf-8", "a/b"}) {
            assertTrue(valid, HFilesUtil.isValidMimeType(valid));
        }
        // Rejected in turn: no slash, an empty type, an empty subtype before ';', a subtype
        // starting with '+', and an empty suffix after '+'.
        for (String invalid : new String[] {"text", "/plain", "text/;x", "text/+xml", "a/b+;c"}) {
            assertFalse(invalid, HFilesUtil.isValidMimeType(invalid));
        }
        assertEquals("text/plain", new MimeType("text/plain").value);
        // The MimeType constructor applies the same check and throws on an invalid string.
        assertThrows(IllegalArgumentException.class, () -> new MimeType("/plain"));
    }

    private FileItem2 writeZip() throws Exception {
        File file = folder.newFile("test.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // "dir/" is an explicit directory entry; b and b/c get none.
            out.putNextEntry(new ZipEntry("dir/"));
            out.putNextEntry(new ZipEntry("dir/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("b/c/d.txt"));
            out.write("deep".getBytes(StandardCharsets.UTF_8));
            // Normalizes to the root, so it is dropped.
            out.putNextEntry(new ZipEntry("a/.."));
            out.closeEntry();
        }
        return local(file.getPath());
    }

    @Test
    public void archiveTreeHasEveryParent() throws Exception {
        FileItem2 root = local("/");
        // Reads the zip with an empty list as the second argument and "/" as the root; the Pair
        // holds a map from each path to its entry and a map from each directory to its children.
        kotlin.Pair tree = HFilesUtil.readArchiveTree(writeZip(), Collections.emptyList(), root);
        Map<FileItem2, ArchiveEntry> entries = (Map<FileItem2, ArchiveEntry>) tree.getFirst();
        Map<FileItem2, List<FileItem2>> children = (Map<FileItem2, List<FileItem2>>) tree.getSecond();
        assertEquals(EntryType.DIRECTORY, entries.get(local("/dir")).type);
        // 5 is the byte length of "hello".
        assertEquals(5L, entries.get(local("/dir/a.txt")).size);
        // b and b/c are not in the zip and are made up as directories.
        assertEquals(EntryType.DIRECTORY, entries.get(local("/b/c")).type);
        // The root's children are /dir then /b, as in the zip, and the dropped a/.. leaves no /a
        // behind.
        assertEquals(Arrays.asList(local("/dir"), local("/b")), children.get(root));
        assertEquals(Collections.singletonList(local("/b/c/d.txt")), children.get(local("/b/c")));
    }

    @Test
    public void fileReaderFindsTheEntryByName() throws Exception {
        FileItem2 zip = writeZip();
        // Only the name is used to find the entry: the size given here is 0, yet the whole "deep"
        // content is returned.
        ArchiveEntry wanted = new ArchiveEntry("b/c/d.txt", false, null, null, null, EntryType.REGULAR_FILE, 0L, null,
                null, EntryFlags.NONE, null);
        try (InputStream in = HFilesUtil.openFileReader(zip, Collections.emptyList(), wanted)) {
            assertArrayEquals("deep".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        // A name absent from the zip gives null instead of an exception.
        assertNull(HFilesUtil.openFileReader(zip, Collections.emptyList(), HFilesUtil.newDirectoryEntry("none")));
    }

    private static SftpPath sftp(String uri) {
        // Resolves the sftp URI through CoreHelpers.pathFromUri and casts it, so a path of another
        // type fails with ClassCastException.
        return (SftpPath) CoreHelpers.pathFromUri(URI.create(uri));
    }

    @Test
    public void sftpCopyGoesThroughTheServer() throws Exception {
        File home = folder.newFolder("home");
        Files.write(new File(home, "src.txt").toPath(), "payload".getBytes(StandardCharsets.UTF_8));
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, which getPort reads back when connecting.
        server.setPort(0);
        // The host key is generated into the temporary folder.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(folder.getRoot().toPath().resolve("host.key")));
        server.setPasswordAuthenticator((user, password, session) -> "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The virtual file system roots the server at home, so /src.txt in the URIs is
        // home/src.txt.
        server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        server.start();
        try (SSHClient ssh = new SSHClient()) {
            // The client accepts any host key, because the key is generated anew each run.
            ssh.addHostKeyVerifier(new PromiscuousVerifier());
            ssh.connect("127.0.0.1", server.getPort());
            ssh.authPassword("user", "secret");
            SftpPath source = sftp("sftp://user@127.0.0.1/src.txt");
            SftpPath target = sftp("sftp://user@127.0.0.1/dst.txt");
            // Without a session for the server the copy fails before touching anything.
            assertThrows(FileSystemException.class,
                    () -> HFilesUtil.copySftp(source, target, new CopyOptions(false, false, false, false, null, 0L)));
            // Registers a session in the pool under the user@host that both URIs share; copySftp
            // finds its client there.
            SftpClientOps.POOL.put("user@127.0.0.1", new SftpClient(new SFTPEngine(ssh).init()));
            ProgressListener progress = new ProgressListener(null, null);
            CopyOptions options = new CopyOptions(false, false, false, false, progress, 0L);
            HFilesUtil.copySftp(source, target, options);
            assertEquals("payload", new String(Files.readAllBytes(new File(home, "dst.txt").toPath()),
                    StandardCharsets.UTF_8));
            // 7 is the byte length of "payload", all of it reported to the progress listener.
            assertEquals(7L, progress.transferredSize);
            // With the same options, a second copy fails because dst.txt now exists.
            assertThrows(FileAlreadyExistsException.class, () -> HFilesUtil.copySftp(source, target, options));
        } finally {
            // Stops the server immediately, whether or not the copy succeeded.
            server.stop(true);
        }
    }
}
