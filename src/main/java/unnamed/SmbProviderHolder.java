/*
 * Holds one shared SMB file system provider, created at class load.
 */
package unnamed;

public final class SmbProviderHolder {
    public static final DefaultProvider PROVIDER = new com.dravenex.hfiles.provider.smb.SmbFileSystemProvider();
}
