/*
 * Holds the single WebDAV file system provider for the dav scheme.
 */
package unnamed;

public final class WebDavProviderHolder {
    public static final DefaultProvider PROVIDER = new com.dravenex.hfiles.provider.webdav.WebDavFileSystemProvider("dav");
}
