package unnamed;

/**
 * A breadcrumb of a path that an action stands for, such as an archive opened as a folder.
 */
public final class MapperEntry {
    public final MatchRangeMapper mapper;
    public final byte kind;

    public MapperEntry(MatchRangeMapper mapper, byte kind) {
        this.mapper = mapper;
        this.kind = kind;
    }
}
