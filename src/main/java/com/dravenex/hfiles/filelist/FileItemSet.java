package com.dravenex.hfiles.filelist;

import com.dravenex.hfiles.file.FileItem;

import java.util.LinkedHashSet;

/**
 * Files in the order they were added, such as a selection.
 */
public final class FileItemSet extends LinkedHashSet<FileItem> {
}
