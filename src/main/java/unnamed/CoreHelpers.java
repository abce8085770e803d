package unnamed;

/**
 * Core path helpers (pathFromUri).
 */
public final class CoreHelpers {
    // The provider installed for the URI's scheme makes the path.
    public static FileItem2 pathFromUri(java.net.URI uri) {
        return FileSystemProviders.forScheme(uri.getScheme()).getPath(uri);
    }
}
