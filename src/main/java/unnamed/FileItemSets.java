/*
 * Builds a new FileItemSet through a static factory, and holds no state.
 */
package unnamed;

import com.dravenex.hfiles.filelist.FileItemSet;

public final class FileItemSets {
    private FileItemSets() {
    }

    public static FileItemSet create() {
        return new FileItemSet();
    }
}
