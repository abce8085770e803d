package unnamed;

/**
 * An action that the file list runs on a fragment that it matches.
 */
public abstract class FileListAction extends MatchRangeMapper {
    public FileListAction() {
        super(null, (byte) 0);
    }

    public abstract boolean matches(FragmentHandle fragment);

    public abstract void apply(FragmentHandle fragment);
}
