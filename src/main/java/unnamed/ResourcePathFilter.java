package unnamed;

import okio.Path;

/** Which class-path entries are resources: not the classes. */
public final class ResourcePathFilter {
    private ResourcePathFilter() {
    }

    public static boolean accepts(Path path) {
        return !path.name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
