/*
 * Holds one shared DefaultProvider, built with the name document.
 */
package unnamed;

public final class DocumentProviderHolder {
    public static final DefaultProvider PROVIDER = new DefaultProvider("document");
}
