package com.dravenex.hfiles.filelist;

import android.os.Parcel;

import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.IOException;
import java.util.LinkedHashSet;

import unnamed.DefaultFileSystem;

/**
 * Files in the order they were added, such as a selection.
 */
public final class FileItemSet extends LinkedHashSet<FileItem> {
    // As the paths of local files, which are read again; one that is gone is left out.
    public void writeToParcel(Parcel dest) {
        dest.writeInt(size());
        for (FileItem file : this) {
            dest.writeString(file.path.toString());
        }
    }

    public static FileItemSet readFromParcel(Parcel source) {
        FileItemSet files = new FileItemSet();
        for (int i = source.readInt(); i > 0; i--) {
            try {
                files.add(FileItem.load((LinuxPath) DefaultFileSystem.INSTANCE.getPath(source.readString())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return files;
    }
}
