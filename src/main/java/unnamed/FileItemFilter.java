package unnamed;

import java.nio.file.DirectoryStream;

/**
 * Picks the entries that a directory stream gives.
 */
public interface FileItemFilter extends DirectoryStream.Filter<FileItem2> {
}
