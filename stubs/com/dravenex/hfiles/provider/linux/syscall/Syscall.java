/*
 * Stand-in for the app's bindings to the Linux system calls, a native library of the app that can't
 * be loaded here. Each call does the same work through the JDK, which makes the same system calls:
 * directories through a directory stream, stat through the "unix" attribute view, and inotify
 * through the JDK's watch service, which is built on inotify.
 */
package com.dravenex.hfiles.provider.linux.syscall;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Syscall {
    public static final int IN_MODIFY = 0x2;
    public static final int IN_ATTRIB = 0x4;
    public static final int IN_MOVED_FROM = 0x40;
    public static final int IN_MOVED_TO = 0x80;
    public static final int IN_CREATE = 0x100;
    public static final int IN_DELETE = 0x200;
    public static final int IN_DELETE_SELF = 0x400;
    public static final int IN_MOVE_SELF = 0x800;
    public static final int IN_Q_OVERFLOW = 0x4000;
    public static final int IN_IGNORED = 0x8000;

    private static final int ENOENT = 2, EBADF = 9, EACCES = 13, ENOTDIR = 20, EIO = 5;
    private static final AtomicInteger nextHandle = new AtomicInteger(3);
    private static final Map<Long, DirectoryStream<Path>> dirs = new HashMap<>();
    private static final Map<Long, Iterator<Path>> dirIterators = new HashMap<>();
    private static final Map<Integer, WatchService> inotifies = new HashMap<>();
    private static final Map<WatchKey, Integer> watchDescriptors = new HashMap<>();

    private Syscall() {}

    private static SyscallException toSyscallException(String function, IOException e) {
        int errno = e instanceof NoSuchFileException ? ENOENT : e instanceof AccessDeniedException ? EACCES
                : e instanceof NotDirectoryException ? ENOTDIR : EIO;
        return new SyscallException(function, errno, e);
    }

    public static long opendir(String path) throws SyscallException {
        try {
            DirectoryStream<Path> stream = Files.newDirectoryStream(Paths.get(path));
            long handle = nextHandle.getAndIncrement();
            synchronized (dirs) {
                dirs.put(handle, stream);
                dirIterators.put(handle, stream.iterator());
            }
            return handle;
        } catch (IOException e) {
            throw toSyscallException("opendir", e);
        }
    }

    // Null at the end of the directory.
    public static StructDirent readdir(long dir) throws SyscallException {
        Iterator<Path> iterator;
        synchronized (dirs) {
            iterator = dirIterators.get(dir);
        }
        if (iterator == null) {
            throw new SyscallException("readdir", EBADF, null);
        }
        try {
            // Unlike readdir on Linux, the JDK's directory stream never gives the "." and ".."
            // entries.
            return iterator.hasNext() ? new StructDirent(iterator.next().getFileName().toString()) : null;
        } catch (RuntimeException e) {
            throw new SyscallException("readdir", EIO, e);
        }
    }

    public static void closedir(long dir) throws SyscallException {
        DirectoryStream<Path> stream;
        synchronized (dirs) {
            stream = dirs.remove(dir);
            dirIterators.remove(dir);
        }
        if (stream == null) {
            throw new SyscallException("closedir", EBADF, null);
        }
        try {
            stream.close();
        } catch (IOException e) {
            throw toSyscallException("closedir", e);
        }
    }

    public static StructStat lstat(String path) throws SyscallException {
        return stat(path, LinkOption.NOFOLLOW_LINKS);
    }

    public static StructStat stat(String path) throws SyscallException {
        return stat(path, new LinkOption[0]);
    }

    private static StructStat stat(String path, LinkOption... options) throws SyscallException {
        try {
            Map<String, Object> attributes = Files.readAttributes(Paths.get(path), "unix:mode,size,lastModifiedTime",
                    options);
            return new StructStat((Integer) attributes.get("mode"), (Long) attributes.get("size"),
                    ((FileTime) attributes.get("lastModifiedTime")).toMillis());
        } catch (IOException e) {
            throw toSyscallException("stat", e);
        }
    }

    /**
     * The flags are ignored here, unlike inotify_init1 on Linux, which takes IN_NONBLOCK and
     * IN_CLOEXEC from them.
     */
    public static int inotify_init1(int flags) throws SyscallException {
        try {
            WatchService service = FileSystems.getDefault().newWatchService();
            int fd = nextHandle.getAndIncrement();
            synchronized (inotifies) {
                inotifies.put(fd, service);
            }
            return fd;
        } catch (IOException e) {
            throw toSyscallException("inotify_init1", e);
        }
    }

    public static int inotify_add_watch(int fd, String path, int mask) throws SyscallException {
        WatchService service = inotify(fd, "inotify_add_watch");
        try {
            // The mask is ignored: each watch reports creates, deletes and modifies only. So
            // IN_ATTRIB, IN_MOVED_FROM, IN_MOVED_TO, IN_DELETE_SELF and IN_MOVE_SELF never come
            // from this stub, unlike inotify, which reports what the mask asks for.
            WatchKey key = Paths.get(path).register(service, StandardWatchEventKinds.ENTRY_CREATE,
                    StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
            synchronized (inotifies) {
                Integer wd = watchDescriptors.get(key);
                if (wd == null) {
                    // Watch descriptors come from the same counter as directory and inotify
                    // handles, unlike Linux, where each inotify instance numbers its own watches
                    // from 1.
                    wd = nextHandle.getAndIncrement();
                    watchDescriptors.put(key, wd);
                }
                return wd;
            }
        } catch (IOException e) {
            throw toSyscallException("inotify_add_watch", e);
        }
    }

    public static void inotify_rm_watch(int fd, int wd) throws SyscallException {
        inotify(fd, "inotify_rm_watch");
        synchronized (inotifies) {
            for (Map.Entry<WatchKey, Integer> entry : watchDescriptors.entrySet()) {
                if (entry.getValue() == wd) {
                    entry.getKey().cancel();
                    watchDescriptors.remove(entry.getKey());
                    return;
                }
            }
        }
        throw new SyscallException("inotify_rm_watch", 22, null);
    }

    // Blocks until events arrive, as a read of an inotify descriptor does.
    public static StructInotifyEvent[] inotify_read(int fd) throws SyscallException {
        WatchService service = inotify(fd, "read");
        try {
            WatchKey key = service.take();
            Integer wd;
            synchronized (inotifies) {
                wd = watchDescriptors.get(key);
            }
            ArrayList<StructInotifyEvent> events = new ArrayList<>();
            for (WatchEvent<?> event : key.pollEvents()) {
                WatchEvent.Kind<?> kind = event.kind();
                int mask = kind == StandardWatchEventKinds.ENTRY_CREATE ? IN_CREATE
                        : kind == StandardWatchEventKinds.ENTRY_DELETE ? IN_DELETE
                        : kind == StandardWatchEventKinds.ENTRY_MODIFY ? IN_MODIFY : IN_Q_OVERFLOW;
                events.add(new StructInotifyEvent(wd != null ? wd : -1, mask,
                        event.context() != null ? event.context().toString() : null));
            }
            if (!key.reset() && wd != null) {
                events.add(new StructInotifyEvent(wd, IN_IGNORED, null));
            }
            return events.toArray(new StructInotifyEvent[0]);
        } catch (ClosedWatchServiceException | InterruptedException e) {
            // An interrupted wait gives EBADF here, where an interrupted read on Linux gives
            // EINTR.
            throw new SyscallException("read", EBADF, e);
        }
    }

    public static void close(int fd) throws SyscallException {
        WatchService service;
        synchronized (inotifies) {
            service = inotifies.remove(fd);
        }
        // Only descriptors from inotify_init1 can be closed here; any other handle, directory
        // handles included, gives EBADF, unlike close on Linux.
        if (service == null) {
            throw new SyscallException("close", EBADF, null);
        }
        try {
            service.close();
        } catch (IOException e) {
            throw toSyscallException("close", e);
        }
    }

    private static WatchService inotify(int fd, String function) throws SyscallException {
        synchronized (inotifies) {
            WatchService service = inotifies.get(fd);
            if (service == null) {
                throw new SyscallException(function, EBADF, null);
            }
            return service;
        }
    }
}
