package com.dravenex.hfiles.ftpserver;

import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.User;

import java.util.Collections;
import java.util.List;

import unnamed.FileItem2;
import unnamed.VfsFile;

/**
 * The shared folder as a logged-in user sees it, as VfsFiles. Paths are taken from the working
 * folder, and ".." above the shared folder is dropped, so no path leaves it.
 */
public final class VfsFileSystemView implements FileSystemView {
    public final FileItem2 homePath;
    public final User user;
    public VfsFile workingDirectory;

    public VfsFileSystemView(FileItem2 homePath, User user) {
        this.homePath = homePath;
        this.user = user;
        this.workingDirectory = getFile("/");
    }

    @Override
    public VfsFile getHomeDirectory() {
        return getFile("/");
    }

    @Override
    public VfsFile getWorkingDirectory() {
        return workingDirectory;
    }

    @Override
    public boolean changeWorkingDirectory(String path) {
        VfsFile directory = getFile(path);
        if (!directory.isDirectory()) {
            return false;
        }
        workingDirectory = directory;
        return true;
    }

    @Override
    public VfsFile getFile(String path) {
        String absolutePath = path.startsWith("/") ? path : workingDirectory.getAbsolutePath() + "/" + path;
        List<String> names = homePath.fileSystem.getPath(absolutePath).normalize().names;
        // The shared folder itself is the empty relative path, whose one name is empty.
        FileItem2 relativePath = homePath.fileSystem.newPath(false,
                names.isEmpty() ? Collections.singletonList("") : names);
        return new VfsFile(homePath.resolve(relativePath), relativePath, user);
    }

    @Override
    public boolean isRandomAccessible() {
        return true;
    }

    @Override
    public void dispose() {
    }
}
