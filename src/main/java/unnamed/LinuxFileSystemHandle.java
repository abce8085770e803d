/*
 * Watches local directories through Linux inotify. The constructor opens an inotify descriptor and
 * starts a daemon poller thread. register adds a watch and returns the LinuxFileEntry for its
 * watch descriptor. The poller turns each event it reads into a create, delete, modify or overflow
 * record on that entry. watchKeys is shared by the caller and the poller and is locked on each
 * use. close disables every entry, closes the descriptor and then calls onClosed.
 */
package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.linux.syscall.StructInotifyEvent;
import com.dravenex.hfiles.provider.linux.syscall.Syscall;
import com.dravenex.hfiles.provider.linux.syscall.SyscallException;

import java.io.IOException;
import java.util.HashMap;

/**
 * The local file system's watch service over inotify: a daemon thread reads the events and records
 * each on the key of its watch descriptor.
 */
public final class LinuxFileSystemHandle extends EventDispatcher {
    /**
     * The events asked for are creation, deletion and moves inside the directory, changes to a
     * child's content or attributes, and the deletion or move of the directory itself.
     */
    private static final int WATCH_MASK = Syscall.IN_CREATE | Syscall.IN_DELETE | Syscall.IN_MODIFY
            | Syscall.IN_ATTRIB | Syscall.IN_MOVED_FROM | Syscall.IN_MOVED_TO | Syscall.IN_DELETE_SELF
            | Syscall.IN_MOVE_SELF;

    public final int inotifyFd;
    public final HashMap<Integer, LinuxFileEntry> watchKeys = new HashMap<>();
    public volatile boolean closed;

    public LinuxFileSystemHandle() throws SyscallException {
        // With flags 0 the descriptor blocks, so the poller's reads wait for events instead of
        // spinning.
        inotifyFd = Syscall.inotify_init1(0);
        Thread poller = new Thread(this::readEvents, "LinuxWatchService.Poller");
        // As a daemon, the poller does not keep the JVM alive if the service is never closed.
        poller.setDaemon(true);
        poller.start();
    }

    public LinuxFileEntry register(LinuxPath path) throws IOException {
        try {
            // inotify returns the existing watch descriptor when the path's inode is already
            // watched. A second register of the same directory therefore finds and returns the key
            // it made before.
            int wd = Syscall.inotify_add_watch(inotifyFd, path.toString(), WATCH_MASK);
            synchronized (watchKeys) {
                LinuxFileEntry key = watchKeys.get(wd);
                if (key == null) {
                    key = new LinuxFileEntry(this, path, wd);
                    watchKeys.put(wd, key);
                }
                return key;
            }
        } catch (SyscallException e) {
            throw e.toFileSystemException(path.toString());
        }
    }

    private void readEvents() {
        while (!closed) {
            StructInotifyEvent[] events;
            try {
                events = Syscall.inotify_read(inotifyFd);
            } catch (SyscallException e) {
                // The descriptor was closed.
                return;
            }
            for (StructInotifyEvent event : events) {
                LinuxFileEntry key;
                synchronized (watchKeys) {
                    key = watchKeys.get(event.wd);
                    // IN_IGNORED means the kernel has dropped the watch, for example after the
                    // directory was deleted. Its descriptor can then be handed out again, so the
                    // key leaves the map under the same lock.
                    if ((event.mask & Syscall.IN_IGNORED) != 0) {
                        watchKeys.remove(event.wd);
                    }
                }
                if (key == null) {
                    continue;
                }
                if ((event.mask & Syscall.IN_IGNORED) != 0) {
                    key.disable();
                    key.schedule();
                    continue;
                }
                // An event on the watched directory itself has no name, so child stays null;
                // otherwise child is the named entry resolved against the key's path.
                FileItem2 child = event.name != null ? ((LinuxPath) key.source).resolve(event.name) : null;
                int mask = event.mask;
                // Order matters. Overflow wins over everything, and create or moved-in wins over
                // delete. A mask matching none of these, such as IN_MODIFY, IN_ATTRIB or
                // IN_MOVE_SELF, counts as a modify. For example, IN_MOVED_TO gives entryCreate and
                // IN_DELETE_SELF gives entryDelete.
                InputTarget kind = (mask & Syscall.IN_Q_OVERFLOW) != 0 ? ByteSourceUtils.overflow
                        : (mask & (Syscall.IN_CREATE | Syscall.IN_MOVED_TO)) != 0 ? ByteSourceUtils.entryCreate
                        : (mask & (Syscall.IN_DELETE | Syscall.IN_MOVED_FROM | Syscall.IN_DELETE_SELF)) != 0
                                ? ByteSourceUtils.entryDelete : ByteSourceUtils.entryModify;
                key.record(child, kind);
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // closed is set first so the poller's loop stops once its current read returns or fails on
        // the closed descriptor.
        closed = true;
        synchronized (watchKeys) {
            for (LinuxFileEntry key : watchKeys.values()) {
                key.disable();
            }
            watchKeys.clear();
        }
        try {
            Syscall.close(inotifyFd);
        } catch (SyscallException e) {
            throw e.toFileSystemException(null);
        }
        onClosed();
    }
}
