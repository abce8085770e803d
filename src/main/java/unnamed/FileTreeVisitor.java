/*
 * Four callbacks for visiting FileItem2 files and directories, each returning an int.
 */
package unnamed;

import java.io.IOException;

public interface FileTreeVisitor
{
	int visitFileFailed(FileItem2 file, IOException exception);

	int preVisitDirectory(FileItem2 dir, MediaSourceInfo attributes);

	int postVisitDirectory(Object dir, IOException exception);

	int visitFile(FileItem2 file, MediaSourceInfo attributes);
}
