package unnamed;

import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 14: the listener of a file search. Each batch of paths found is added to the list as files,
 * and the list so far is shown while the search goes on; a file that can't be read is skipped.
 */
public final class CollectingCallback implements ResultListener {
    public final ArrayList list;
    public final CloseableLoader loader;
    public final byte kind;

    public CollectingCallback(ArrayList list, CloseableLoader loader, byte kind) {
        this.list = list;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        for (FileItem2 path : (List<FileItem2>) result) {
            try {
                list.add(FileItem.load((LinuxPath) path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        loader.setOutcome(new LoadingState(new ArrayList(list)));
    }
}
