/*
 * The shared provider of the "file" scheme, which local file systems return from provider().
 */
package unnamed;

public final class DefaultProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("file");
}
