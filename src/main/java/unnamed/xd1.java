package unnamed;

/**
 * Iterates a file tree walk, x.
 */
public class xd1 {
    public final Walk x;

    public xd1(Walk x) {
        this.x = x;
    }

    // The walk's settings; c is called with each directory that cannot be listed and the failure.
    public static class Walk {
        public hl1 c;
    }
}
