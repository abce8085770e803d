package unnamed;

/**
 * One-argument function whose role is picked by kind. The file list's actions are mappers too: they
 * stand for paths in the breadcrumbs (MatchRangeStore).
 */
public class MatchRangeMapper implements ElementFunction {
    public final Object target;
    public final byte kind;

    public MatchRangeMapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 20:
                // A group index of a match, to that group.
                return ((MatchGroupList) target).getGroup(((Number) argument).intValue());
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
