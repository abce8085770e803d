package com.dravenex.hfiles.provider.linux;

import java.io.IOException;
import java.io.Serializable;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.ServerEntry;

/**
 * The file store that holds a local path; it crosses a binder whole, so that the privileged
 * process reads its space and remounts it.
 */
public final class LinuxFileStore implements ServerEntry, Serializable {
    public final String name;
    public final String path;

    public LinuxFileStore(String name, String path) {
        this.name = name;
        this.path = path;
    }

    private FileStore store() throws IOException {
        return Files.getFileStore(Paths.get(path));
    }

    @Override
    public long getTotalSpace() throws IOException {
        return store().getTotalSpace();
    }

    @Override
    public long getFreeSpace() throws IOException {
        return store().getUnallocatedSpace();
    }

    @Override
    public long getUsedSpace() throws IOException {
        FileStore store = store();
        return store.getTotalSpace() - store.getUnallocatedSpace();
    }

    // Remounts the store's mount point, which the JDK names before the device.
    @Override
    public void setFlag(boolean readOnly) throws IOException {
        String description = store().toString();
        String mountPoint = description.substring(0, description.lastIndexOf(" ("));
        Process process = new ProcessBuilder("mount", "-o", readOnly ? "remount,ro" : "remount,rw", mountPoint)
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException(output.trim());
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
