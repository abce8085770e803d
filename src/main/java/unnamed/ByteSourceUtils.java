package unnamed;

/**
 * The kinds of watch events; overflow stands for events that were lost.
 */
public abstract class ByteSourceUtils {
    public static final InputTarget overflow = new InputTarget("OVERFLOW");
    public static final InputTarget entryCreate = new InputTarget("ENTRY_CREATE");
    public static final InputTarget entryDelete = new InputTarget("ENTRY_DELETE");
    public static final InputTarget entryModify = new InputTarget("ENTRY_MODIFY");
}
