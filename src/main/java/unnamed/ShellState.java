package unnamed;

/** What the shells that were started showed of root: -1 unknown, 0 none, 2 a root shell. */
public final class ShellState {
    public static int state = -1;

    private ShellState() {
    }
}
