package unnamed;

/**
 * Iterates a file tree walk.
 */
public class FileWalkIterator {
    public final Walk walk;

    public FileWalkIterator(Walk walk) {
        this.walk = walk;
    }

    // The walk's settings; onFail is told of each directory that cannot be listed.
    public static class Walk {
        public ErrorCallback onFail;
    }
}
