package com.dravenex.hfiles.provider.document;

import android.net.Uri;

import java.util.List;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;

/** A file of a storage access framework document tree, with the content URI of its document. */
public final class DocumentPath extends FileItem2 {
    public final Uri documentUri;

    public DocumentPath(DefaultFileSystem fileSystem, boolean absolute, List<String> names, Uri documentUri) {
        super(fileSystem, absolute, names);
        this.documentUri = documentUri;
    }
}
