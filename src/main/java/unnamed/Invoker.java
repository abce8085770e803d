package unnamed;

/**
 * Kotlin's exception helpers.
 */
public final class Invoker {
    private Invoker() {
    }

    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (throwable != suppressed) {
            throwable.addSuppressed(suppressed);
        }
    }

    // Paths.get(URI): the path that the URI names in the file system of its scheme.
    public static FileItem2 fromUri(java.net.URI uri) {
        return FileSystemProviders.forScheme(uri.getScheme()).getPath(uri);
    }
}
