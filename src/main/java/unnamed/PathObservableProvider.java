package unnamed;

import java.io.IOException;

/** A file-system provider whose paths can be watched; changes are told at most once an interval. */
public interface PathObservableProvider {
    PathObservable observe(FileItem2 path, long intervalMillis) throws IOException;
}
