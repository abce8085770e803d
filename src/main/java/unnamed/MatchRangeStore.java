package unnamed;

import java.util.HashMap;

/**
 * The actions that stand for paths in the breadcrumbs: an archive's root maps to the action that
 * opened the archive, so its trail starts at the archive file.
 */
public final class MatchRangeStore {
    public static final MutableValue mappers = new MutableValue(new HashMap<FileItem2, MatchRangeMapper>());
}
