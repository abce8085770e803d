package unnamed;

import java.util.HashMap;

/**
 * The actions that stand for paths in the breadcrumbs: an archive's root maps to the action that
 * opened the archive, so its trail starts at the archive file.
 */
public final class MatchRangeStore {
    public static final ObservableValue mappers = new ObservableValue(new HashMap<FileItem2, MatchRangeMapper>());
}
