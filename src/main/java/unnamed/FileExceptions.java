/*
 * Throws the JDK's file-exists error for a copy or move, naming the source and its target.
 */
package unnamed;

import java.nio.file.FileAlreadyExistsException;

public final class FileExceptions {
    public static void throwAlreadyExists(FileItem2 source, FileItem2 target) throws FileAlreadyExistsException {
        throw new FileAlreadyExistsException(source.toString(), target.toString(), null);
    }
}
