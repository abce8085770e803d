package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;

/**
 * The icon of a file by its MIME type, as the file list shows it.
 */
public final class FileIcons {
    public static final FileIcons DIRECTORY = new FileIcons(R.drawable.folder_icon_24dp);
    public static final FileIcons ARCHIVE = new FileIcons(R.drawable.archive_icon_24dp);
    public static final FileIcons FILE = new FileIcons(R.drawable.file_icon_24dp);

    public final int iconRes;

    private FileIcons(int iconRes) {
        this.iconRes = iconRes;
    }

    public static FileIcons forMimeType(String mimeType) {
        return mimeType.equals(FileItem.DIRECTORY.value) ? DIRECTORY : FileItem.isArchiveType(mimeType) ? ARCHIVE : FILE;
    }
}
