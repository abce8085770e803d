/*
 * Holds one shared FTP file system provider, built when the class loads.
 */
package unnamed;

public final class FtpProviderHolder {
    public static final DefaultProvider PROVIDER = new com.dravenex.hfiles.provider.ftp.FtpFileSystemProvider();
}
