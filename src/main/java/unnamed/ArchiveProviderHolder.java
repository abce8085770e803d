/*
 * Keeps one shared DefaultProvider, created with the name "archive", for all callers.
 */
package unnamed;

public final class ArchiveProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("archive");
}
