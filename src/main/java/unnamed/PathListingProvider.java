package unnamed;

import java.io.IOException;

/**
 * A provider that searches a folder: the paths under it whose names hold the query go to the
 * listener in lists, at most an interval apart.
 */
public interface PathListingProvider {
    void listPaths(FileItem2 directory, String query, long intervalMillis, ResultListener listener) throws IOException;
}
