/*
 * Robolectric tests drive RemoteFileSystemProvider and the file list through RemoteServiceHolder,
 * with root access selected before each test. The holder is one shared singleton, so its access
 * choice, cached binders, callback executor and timeout outlive a test. setUp installs the file
 * system providers once per JVM, grants all-files access and picks root access. tearDown clears
 * the access and both cached binders, so the next test binds a service again. Tests cover listing
 * from app start, reloading when the folder changes, the Shizuku route, seekable channels and
 * modes, error types, binder death and a connection timeout.
 */
package com.dravenex.hfiles.provider.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.filelist.FileListFragment;
import com.dravenex.hfiles.provider.linux.LocalPosixAttributeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import moe.shizuku.server.ShizukuServer;
import rikka.shizuku.ShizukuProvider;

import com.dravenex.hfiles.provider.root.ShizukuFileServiceInterface;

import unnamed.AppExecutors;
import unnamed.DefaultFileSystem;
import unnamed.DefaultProviderHolder;
import unnamed.FileItem2;
import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;
import unnamed.IRemoteFileService;
import unnamed.LoadingState;
import unnamed.RemotePosixFileService;
import unnamed.TargetActivity;

/**
 * The remote file service with root access picked: every call crosses the binder from the app's
 * proxies to its stubs, which libsu's stand-in bound.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFileServiceTest {
    /**
     * The singleton instance, not a fresh holder, so every test and tearDown act on the same
     * shared state.
     */
    private final RemoteServiceHolder holder = RemoteServiceHolder.INSTANCE;
    private File root;

    @Before
    public void setUp() {
        // The installed provider set is static and shared by all tests in the JVM; the lock and
        // the emptiness check install the providers only on the first setUp.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        // Marks the manage-external-storage app op as allowed for this app's uid and package, so
        // any all-files-access check made through AppOpsManager finds it granted.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Tests create their files here; the first test expects start() to list exactly what it
        // made in this folder.
        root = Environment.getExternalStorageDirectory();
        // Root access is the default for every test; the Shizuku test switches it after setUp.
        holder.getAccess().updateValue(RemoteServiceHolder.ACCESS_ROOT);
    }

    @After
    public void tearDown() {
        // Without clearing both binders, the next test's first call would reuse a connection bound
        // under this test's settings.
        holder.getAccess().setValue(null);
        holder.service.binder = null;
        holder.binder.binder = null;
    }

    /**
     * Maps a java.io.File to the default file system's path by its string path, so local and
     * remote providers see the same location.
     */
    private FileItem2 path(File file) {
        return DefaultFileSystem.INSTANCE.getPath(file.getPath());
    }

    // The file list as the program starts, once it has listed its folder.
    private FileListActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the file list is its first
        // fragment.
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        FileListFragment fragment = (FileListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Up to 500 passes of 10 ms, about 5 s. The first pass always runs to drain queued
        // main-thread work, and later passes run only while the list is still a LoadingState. A
        // timeout ends quietly, and the caller's assertion then fails.
        for (int i = 0; i < 500 && (i == 0 || fragment.getViewModel().fileList.getValue() instanceof LoadingState); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static List<String> names(FileListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A fixed 1080x1920 measure and layout makes the RecyclerView bind its rows; without it
        // getChildCount() is zero. Only rows that fit on that screen are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsAFolderFromTheStartThroughTheRootService() throws Exception {
        assertTrue(new File(root, "Made").mkdirs());
        assertTrue(new File(root, "made.txt").createNewFile());
        // The folder comes before the file in the expected order.
        assertEquals(List.of("Made", "made.txt"), names(start()));
        // The listing went to the service's proxy.
        assertTrue(holder.service.binder instanceof IRemoteFileService.Proxy);
    }

    @Test
    public void aChangeInTheFolderReloadsTheListThroughTheRemoteWatch() throws Exception {
        FileListActivity activity = start();
        // The watch is set up in the privileged process after the listing.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(root, "new.txt").createNewFile());
        // Polls up to 500 times, 10 ms apart, until the watch's reload shows new.txt.
        for (int i = 0; i < 500 && !names(activity).contains("new.txt"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The folder held nothing else in this test, so new.txt must be the only row.
        assertEquals(List.of("new.txt"), names(activity));
    }

    @Test
    public void listsAFolderThroughShizukusUserService() throws Exception {
        assertTrue(new File(root, "Made").mkdirs());
        // Switches this test to Shizuku after setUp picked root.
        holder.getAccess().updateValue(RemoteServiceHolder.ACCESS_SHIZUKU);
        // Creates ShizukuProvider with the provider info the package manager resolves for this
        // authority, so the app's Shizuku client has its content provider.
        Robolectric.buildContentProvider(ShizukuProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.dravenex.hfiles.shizuku", 0));
        ShizukuServer.start(RuntimeEnvironment.getApplication());
        // The service is got through the activity that asks for Shizuku's permission, which Android
        // starts; Shizuku hands the user service's connection over on the main thread.
        Future<List<com.dravenex.hfiles.file.FileItem>> listing = AppExecutors.background.submit(
                () -> new RemoteFileSystemProvider(holder).list(path(root)));
        for (int i = 0; i < 500 && !listing.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Each activity the app asks to start, such as the permission activity, is built and
            // set up here, because Robolectric does not run started activities by itself.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                Robolectric.buildActivity(TargetActivity.class, started).setup();
            }
        }
        // get() rethrows any failure of the background listing; the first entry must be the only
        // folder made.
        assertEquals("Made", listing.get().get(0).path.getFileName().toString());
        // The proxy's far end is the Shizuku-side service interface rather than the root one.
        assertTrue(((IRemoteFileService.Proxy) holder.service.binder).remote instanceof ShizukuFileServiceInterface);
    }

    @Test
    public void readsAndWritesThroughASeekableChannelAndSetsTheMode() throws Exception {
        File file = new File(root, "data.bin");
        RemoteFileSystemProvider provider = new RemoteFileSystemProvider(holder);
        // CREATE makes data.bin if needed; READ and WRITE are both needed for the write, read and
        // truncate below.
        try (SeekableByteChannel channel = provider.newByteChannel(path(file), Set.of(
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.READ,
                java.nio.file.StandardOpenOption.WRITE))) {
            // Writing "hello" gives 5 bytes, leaving the position and the size at 5.
            assertEquals(5, channel.write(ByteBuffer.wrap("hello".getBytes(StandardCharsets.UTF_8))));
            assertEquals(5, channel.position());
            assertEquals(5, channel.size());
            // From position 1 a 10-byte buffer receives only the 4 bytes left, "ello".
            channel.position(1);
            ByteBuffer read = ByteBuffer.allocate(10);
            assertEquals(4, channel.read(read));
            assertArrayEquals("ello".getBytes(StandardCharsets.UTF_8), java.util.Arrays.copyOf(read.array(), 4));
            // Truncating to 2 leaves "he", so the size drops from 5 to 2.
            channel.truncate(2);
            assertEquals(2, channel.size());
        }

        // RemotePosixFileService wraps a local POSIX attribute view directly, so setFileMode and
        // getAttributes are checked without the binder.
        RemotePosixFileService view = new RemotePosixFileService(new LocalPosixAttributeView(path(file)));
        Set<PosixFilePermission> mode = PosixFilePermissions.fromString("rw-r-----");
        view.setFileMode(mode);
        // The mode is checked both through the service and on the real file through java.nio.
        assertEquals(mode, view.getAttributes().mode());
        assertEquals(mode, java.nio.file.Files.getPosixFilePermissions(file.toPath()));
    }

    @Test
    public void theFarSidesErrorComesBackAsTheSameType() throws Exception {
        FileItem2 missing = path(new File(root, "missing"));
        // Stays null if the local provider does not throw, and the comparison below then fails.
        Class<?> localType = null;
        try {
            DefaultProviderHolder.PROVIDER.list(missing);
        } catch (Exception e) {
            localType = e.getClass();
        }
        try {
            // Reaching fail() means the remote listing of a missing folder did not throw at all.
            new RemoteFileSystemProvider(holder).list(missing);
            fail();
        } catch (Exception e) {
            assertEquals(localType, e.getClass());
        }
    }

    @Test
    public void binderDeathClearsTheHolderAndTheNextUseConnectsAgain() {
        // get() connects first; binderDied() then plays the service's death through the holder's
        // recipient.
        Object first = holder.service.get();
        holder.service.recipient.binderDied();
        assertNull(holder.service.binder);
        // A different object proves the next get() bound again instead of returning the dead
        // binder.
        assertNotSame(first, holder.service.get());
    }

    @Test
    public void aServiceThatDoesNotAnswerInTimeFails() {
        // Swapping in an executor that drops every runnable means the connection callback never
        // runs, so get() can only end by timing out after 200 ms.
        java.util.concurrent.Executor executor = holder.callbackExecutor;
        holder.callbackExecutor = runnable -> {
        };
        holder.timeoutMillis = 200;
        try {
            holder.service.get();
            fail();
        } catch (RemoteFileSystemException e) {
            // On timeout the holder must leave no binder cached.
            assertNull(holder.service.binder);
        } finally {
            // Restores the singleton's executor and timeout so later tests connect normally.
            holder.callbackExecutor = executor;
            holder.timeoutMillis = 10_000;
        }
    }
}
