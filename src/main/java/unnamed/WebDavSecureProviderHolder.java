/*
 * Holds the single WebDAV file system provider for the davs scheme.
 */
package unnamed;

public final class WebDavSecureProviderHolder {
    public static final DefaultProvider PROVIDER = new com.dravenex.hfiles.provider.webdav.WebDavFileSystemProvider("davs");
}
