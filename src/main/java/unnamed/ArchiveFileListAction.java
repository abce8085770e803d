package unnamed;

/**
 * Opens an archive file as a folder of its entries.
 */
public final class ArchiveFileListAction extends FileListItemAction {
    public ArchiveFileListAction(FileItem2 archiveFile) {
        super(archiveFile);
    }
}
